/*
 * Checks that each resource ID compiled into R matches the one aapt2 assigns: it relinks the
 * resources through a shell, then searches the generated R.java text for each field.
 */
package com.cyronix.cellular;

import static org.junit.Assert.*;

import java.nio.file.*;
import org.junit.Test;

public class RTest {
  @Test
  public void linkedIdsMatchR() throws Exception {
    String cmd = "aapt2 compile --dir src/main/res -o target/res.zip && aapt2 link"
        + " -I /usr/share/android-framework-res/framework-res.apk"
        + " --manifest src/main/AndroidManifest.xml --java target -o target/app.apk target/res.zip";
    assertEquals(0, new ProcessBuilder("sh", "-c", cmd).inheritIO().start().waitFor());
    String linked = Files.readString(
        Path.of("target", BuildConfig.APPLICATION_ID.replace('.', '/'), "R.java"));
    for (var type : R.class.getDeclaredClasses()) {
      for (var field : type.getDeclaredFields()) {
        // Reads the static field with a null receiver and forms text such as icon=0x7f020000,
        // which must appear somewhere in the linked source.
        String id = field.getName() + "=0x" + Integer.toHexString(field.getInt(null));
        assertTrue(id, linked.contains(id));
      }
    }
  }
}
