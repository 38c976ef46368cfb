/*
 * write puts L3 source into a folder, compile runs the driver there and collects its exit code and
 * merged output, and read fetches the files the driver wrote. FACT is the shared sample program:
 * fact(5) is 120 and the list holds 4, 3, 2, 1, 0 with sum 10, so main returns 12.
 */
package edu.cmu.cs.l3.main;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

/**
 * Runs the compiler driver in a child JVM (it ends through System.exit), in a given directory.
 */
class L3Programs {

  /** factorial and the sum of a list built with alloc */
  static final String FACT =
      "/* factorial and the sum of a list */\n"
      + "struct list { int value; list* next; };\n"
      + "\n"
      + "int fact(int n) {\n"
      + "  var r, i : int;\n"
      + "  r = 1;\n"
      + "  for (i = 1; i <= n; i += 1) {\n"
      + "    r *= i;\n"
      + "  }\n"
      + "  return r;\n"
      + "}\n"
      + "\n"
      + "int sum(list* l) {\n"
      + "  var s : int;\n"
      + "  s = 0;\n"
      + "  while (l *!= NULL) {\n"
      + "    s = s + l->value;\n"
      + "    l = l->next;\n"
      + "  }\n"
      + "  return s;\n"
      + "}\n"
      + "\n"
      + "int main() {\n"
      + "  var l, p : list*;\n"
      + "  var k : int;\n"
      + "  l = NULL;\n"
      + "  for (k = 0; k < 5; k += 1) {\n"
      + "    p = alloc(list, 1);\n"
      + "    p->value = k;\n"
      + "    p->next = l;\n"
      + "    l = p;\n"
      + "  }\n"
      + "  return fact(5) / sum(l);\n"
      + "}\n";

  /**
   * Holds the exit code and the combined standard output and error text of one compiler run.
   */
  static class Result {
    int code;
    String output;
  }

  static File write(File dir, String name, String text) throws IOException {
    File f = new File(dir, name);
    // Text is written as UTF-8, matching what read decodes.
    Files.write(f.toPath(), text.getBytes(StandardCharsets.UTF_8));
    return f;
  }

  static String read(File f) throws IOException {
    return new String(Files.readAllBytes(f.toPath()), StandardCharsets.UTF_8);
  }

  static Result compile(File dir, String... args) throws Exception {
    // Under Maven's surefire plugin the test class path is published in this property. Otherwise
    // the JVM's own class path is used, so the child sees the compiler classes.
    String cp = System.getProperty("surefire.test.class.path");
    if (cp == null || cp.isEmpty()) {
      cp = System.getProperty("java.class.path");
    }
    List<String> cmd = new ArrayList<String>();
    // The child runs on the same Java installation as the tests.
    cmd.add(new File(System.getProperty("java.home"), "bin/java").getPath());
    cmd.add("-cp");
    cmd.add(cp);
    cmd.add(CompilerDriver.class.getName());
    for (String a : args) {
      cmd.add(a);
    }
    // Errors are merged into standard output so one stream carries all messages in order, and the
    // child's working directory is the given folder.
    ProcessBuilder pb = new ProcessBuilder(cmd).directory(dir).redirectErrorStream(true);
    Process p = pb.start();
    ByteArrayOutputStream out = new ByteArrayOutputStream();
    InputStream in = p.getInputStream();
    byte[] buf = new byte[8192];
    int n;
    // The output is drained until the stream ends, before waiting, so a child that writes a lot
    // never stalls on a full pipe.
    while ((n = in.read(buf)) > 0) {
      out.write(buf, 0, n);
    }
    // A child still running after 120 seconds is killed, and the test fails with the command it
    // ran.
    if (!p.waitFor(120, TimeUnit.SECONDS)) {
      p.destroyForcibly();
      throw new AssertionError("compiler did not finish: " + cmd);
    }
    Result r = new Result();
    r.code = p.exitValue();
    r.output = out.toString("UTF-8");
    return r;
  }
}
