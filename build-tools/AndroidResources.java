// Single-file Java program (run with `java AndroidResources.java ...`, JDK 11+), called by
// exec-maven-plugin in app/pom.xml. It replaces what AGP does with aapt2, using Debian's aapt 1:
//  1. copies every unpacked AAR's res/ dir to a "fixed" copy that aapt 1 (API-29 framework) accepts,
//  2. merges the <activity>/<provider>/... entries of the AAR manifests into the app manifest,
//  3. runs `aapt package` once: resource apk + R.java for the app package and every library package,
//  4. writes com/android/tools/test_config.properties for Robolectric (binary resources mode).
// Usage: java AndroidResources.java key=value ...   (see main for the keys)
import java.io.*;
import java.nio.charset.StandardCharsets;
import java.nio.file.*;
import java.util.*;
import java.util.regex.*;
import java.util.stream.*;

public class AndroidResources {
  static Map<String, String> opt = new LinkedHashMap<>();
  static Set<String> fwAttrs = new HashSet<>();      // public android:attr names of framework-res.apk
  static Set<String> fwAll = new HashSet<>();        // "type/name" of all framework resources
  static int maxApi;
  static final Pattern ANDROID_ATTR_DECL = Pattern.compile("<attr\\s+(?:format=\"[^\"]*\"\\s+)?name=\"android:([A-Za-z0-9_]+)\"(?:\\s+format=\"[^\"]*\")?\\s*/>");
  static final Pattern STYLE_ITEM = Pattern.compile("<item\\s+name=\"android:([A-Za-z0-9_]+)\"[^>]*>[^<]*</item>|<item\\s+name=\"android:([A-Za-z0-9_]+)\"[^>]*/>");
  static final Pattern XML_ATTR = Pattern.compile("\\s+android:([A-Za-z0-9_]+)=\"[^\"]*\"");
  static final Pattern ID_TAG = Pattern.compile("<id\\s+name=\"([^\"]+)\"\\s*/>");
  static final Pattern MACRO = Pattern.compile("<macro\\s+name=\"([^\"]+)\"\\s*>([^<]*)</macro>");
  static final Pattern VERSION_QUALIFIER = Pattern.compile(".*-v(\\d+)$");

  public static void main(String[] args) throws Exception {
    for (String a : args) { int i = a.indexOf('='); opt.put(a.substring(0, i), a.substring(i + 1)); }
    Path manifest = Paths.get(opt.get("manifest"));
    Path appRes = Paths.get(opt.get("res"));
    Path aarRoot = Paths.get(opt.get("aarDir"));          // dir holding unpacked AARs (any depth)
    Path work = Paths.get(opt.get("workDir"));            // scratch: fixed res copies, merged manifest
    Path gen = Paths.get(opt.get("genDir"));              // R.java output
    Path apk = Paths.get(opt.get("apk"));                 // resource apk output
    Path testConfigDir = Paths.get(opt.get("testConfigDir"));
    String framework = opt.getOrDefault("framework", "/usr/share/android-framework-res/framework-res.apk");
    String aapt = opt.getOrDefault("aapt", "aapt");
    maxApi = Integer.parseInt(opt.getOrDefault("maxApi", "29"));
    boolean mergeProviders = Boolean.parseBoolean(opt.getOrDefault("mergeProviders", "false"));
    long t0 = System.currentTimeMillis();

    loadFramework(aapt, framework);
    deleteTree(work); deleteTree(gen);
    Files.createDirectories(work); Files.createDirectories(gen); Files.createDirectories(apk.getParent());

    // AAR roots = directories containing AndroidManifest.xml, sorted for determinism
    List<Path> aars;
    try (Stream<Path> s = Files.walk(aarRoot)) {
      aars = s.filter(p -> p.getFileName().toString().equals("AndroidManifest.xml")).map(Path::getParent).sorted().collect(Collectors.toList());
    }
    String appPackage = attr(Files.readString(manifest), "package");
    List<String> resDirs = new ArrayList<>();
    if (Files.isDirectory(appRes)) resDirs.add(appRes.toString());
    SortedSet<String> extraPackages = new TreeSet<>();
    Map<String, Path> libRtxt = new TreeMap<>();
    List<String> libManifests = new ArrayList<>();
    int n = 0;
    for (Path aar : aars) {
      String m = Files.readString(aar.resolve("AndroidManifest.xml"));
      libManifests.add(m);
      String pkg = attr(m, "package");
      Path res = aar.resolve("res");
      Path rtxt = aar.resolve("R.txt");
      boolean hasSymbols = Files.exists(rtxt) && Files.size(rtxt) > 0;
      if (hasSymbols && pkg != null && !pkg.equals(appPackage) && extraPackages.add(pkg)) libRtxt.put(pkg, rtxt);
      if (Files.isDirectory(res) && hasFiles(res)) {
        Path fixed = work.resolve("res-" + (n++) + "-" + pkg);
        fixRes(res, fixed);
        resDirs.add(fixed.toString());
      }
    }
    Path merged = work.resolve("AndroidManifest.xml");
    Files.writeString(merged, mergeManifest(Files.readString(manifest), libManifests, appPackage, mergeProviders));

    List<String> cmd = new ArrayList<>(List.of(aapt, "package", "-f", "-m", "--auto-add-overlay", "--no-version-vectors",
        "-M", merged.toString(), "-I", framework, "-J", gen.toString(), "-F", apk.toString(),
        "--output-text-symbols", work.toString()));
    boolean extra = opt.getOrDefault("rMode", "rtxt").equals("extra-packages");
    if (extra && !extraPackages.isEmpty()) { cmd.add("--extra-packages"); cmd.add(String.join(":", extraPackages)); }
    for (String d : resDirs) { cmd.add("-S"); cmd.add(d); }
    Path assets = Paths.get(opt.getOrDefault("assets", "-"));
    if (Files.isDirectory(assets)) { cmd.add("-A"); cmd.add(assets.toString()); }
    Process p = new ProcessBuilder(cmd).redirectErrorStream(true).start();
    String out = new String(p.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
    int rc = p.waitFor();
    Files.writeString(work.resolve("aapt.log"), String.join(" ", cmd) + "\n" + out);
    if (rc != 0) { System.err.println(out); throw new RuntimeException("aapt failed (rc=" + rc + "), command in " + work.resolve("aapt.log")); }

    if (!extra) writeLibraryRs(work.resolve("R.txt"), libRtxt, gen);
    // the app's other R packages (its former library modules): the app's own symbols, with the app's ids
    Set<String> own = appSymbols(appRes);
    Path ownRtxt = work.resolve("R-app.txt");
    Files.write(ownRtxt, Files.readAllLines(work.resolve("R.txt")).stream().filter(l -> {
      String[] q = l.split(" ", 4);
      if (q.length < 4) return false;
      if (own.contains(q[1] + " " + q[2])) return true;
      if (!q[1].equals("styleable")) return false;
      for (int i = q[2].indexOf('_'); i > 0; i = q[2].indexOf('_', i + 1)) if (own.contains("styleable " + q[2].substring(0, i))) return true;
      return false;
    }).collect(Collectors.toList()));
    Map<String, Path> appPackages = new TreeMap<>();
    for (String pkg : opt.getOrDefault("rPackages", "").split(":")) if (!pkg.isEmpty() && !libRtxt.containsKey(pkg)) appPackages.put(pkg, ownRtxt);
    writeLibraryRs(work.resolve("R.txt"), appPackages, gen);

    Path props = testConfigDir.resolve("com/android/tools/test_config.properties");
    Files.createDirectories(props.getParent());
    Properties pr = new Properties();
    pr.setProperty("android_merged_manifest", merged.toAbsolutePath().toString());
    pr.setProperty("android_resource_apk", apk.toAbsolutePath().toString());
    pr.setProperty("android_custom_package", appPackage);
    try (Writer w = Files.newBufferedWriter(props)) { pr.store(w, "generated by build-tools/AndroidResources.java"); }
    System.out.printf("[android-resources] %d AARs, %d res dirs, %d R packages (+%s), apk %s, %d ms%n",
        aars.size(), resDirs.size(), extraPackages.size(), appPackage, apk, System.currentTimeMillis() - t0);
  }

  static void loadFramework(String aapt, String framework) throws Exception {
    Process p = new ProcessBuilder(aapt, "dump", "resources", framework).redirectErrorStream(true).start();
    Pattern spec = Pattern.compile("spec resource 0x01[0-9a-f]{6} android:([a-z-]+)/([A-Za-z0-9_.]+): flags=(0x[0-9a-f]+)");
    try (BufferedReader r = new BufferedReader(new InputStreamReader(p.getInputStream(), StandardCharsets.UTF_8))) {
      for (String l; (l = r.readLine()) != null; ) {
        Matcher m = spec.matcher(l);
        if (m.find()) {
          fwAll.add(m.group(1) + "/" + m.group(2));
          if (m.group(1).equals("attr")) fwAttrs.add(m.group(2));
        }
      }
    }
    p.waitFor();
    if (fwAttrs.isEmpty()) throw new RuntimeException("could not read attrs of " + framework);
  }

  /** Copy an AAR res dir, dropping what aapt 1 + the API-29 framework cannot compile. */
  static void fixRes(Path from, Path to) throws IOException {
    Map<String, String> macros = new HashMap<>();
    // pass 1: collect <macro> definitions (aapt2-only; inlined below)
    try (Stream<Path> s = Files.walk(from)) {
      for (Path f : s.filter(Files::isRegularFile).collect(Collectors.toList())) {
        if (f.getParent().getFileName().toString().startsWith("values") && f.toString().endsWith(".xml")) {
          Matcher m = MACRO.matcher(Files.readString(f));
          while (m.find()) macros.put(m.group(1), m.group(2).trim());
        }
      }
    }
    try (Stream<Path> s = Files.walk(from)) {
      for (Path f : s.filter(Files::isRegularFile).collect(Collectors.toList())) {
        String dir = f.getParent().getFileName().toString();
        Matcher v = VERSION_QUALIFIER.matcher(dir);
        if (v.matches() && Integer.parseInt(v.group(1)) > maxApi) continue;   // e.g. values-v31, color-v31
        Path dest = to.resolve(from.relativize(f).toString());
        Files.createDirectories(dest.getParent());
        if (!f.toString().endsWith(".xml")) { Files.copy(f, dest); continue; }
        String x = Files.readString(f);
        if (dir.startsWith("values")) {
          x = MACRO.matcher(x).replaceAll("");
          x = ID_TAG.matcher(x).replaceAll("<item type=\"id\" name=\"$1\"/>");
          x = x.replaceAll("<dimen name=\"([^\"]+)\">([-0-9.]+%p?)</dimen>", "<item name=\"$1\" type=\"dimen\" format=\"fraction\">$2</item>");
          x = replace(x, ANDROID_ATTR_DECL, m -> fwAttrs.contains(m.group(1)) ? "<attr name=\"android:" + m.group(1) + "\"/>" : "");
          x = replace(x, STYLE_ITEM, m -> fwAttrs.contains(m.group(1) != null ? m.group(1) : m.group(2)) ? m.group() : "");
        } else {
          x = replace(x, XML_ATTR, m -> fwAttrs.contains(m.group(1)) ? m.group() : "");
          x = x.replace("\"@id/", "\"@+id/");   // aapt 1 rejects forward references to ids declared later
        }
        for (int i = 0; i < 5 && x.contains("@macro/"); i++) {
          x = replace(x, Pattern.compile("@macro/([A-Za-z0-9_.]+)"), m -> macros.getOrDefault(m.group(1), m.group()));
        }
        Files.writeString(dest, x);
      }
    }
  }

  /** AGP-style library R classes: each library package gets the symbols of its own R.txt with the app's final ids.
   *  Symbols aapt 1 could not keep (e.g. styleable entries for android:lStar) get placeholder ids so that library
   *  code still links (no NoSuchFieldError); styleable arrays are re-sorted and re-indexed. */
  static void writeLibraryRs(Path appRtxt, Map<String, Path> libs, Path gen) throws IOException {
    Map<String, String> val = new HashMap<>();           // "type name" -> value text
    for (String l : Files.readAllLines(appRtxt)) {
      String[] p = l.split(" ", 4); if (p.length == 4) val.put(p[1] + " " + p[2], p[3]);
    }
    int[] dummy = {0x0101ff00, 0x7fff0000};
    Map<String, Integer> dummyIds = new HashMap<>();
    for (Map.Entry<String, Path> e : libs.entrySet()) {
      Map<String, StringBuilder> types = new TreeMap<>();
      Map<String, List<String>> styleEntries = new LinkedHashMap<>();   // S -> entry names (suffix)
      List<String> lines = Files.readAllLines(e.getValue());
      Set<String> arrays = new HashSet<>();
      for (String l : lines) { String[] p = l.split(" ", 4); if (p.length == 4 && p[0].equals("int[]")) arrays.add(p[2]); }
      for (String l : lines) {
        String[] p = l.split(" ", 4); if (p.length < 4) continue;
        if (p[1].equals("styleable")) {
          if (p[0].equals("int[]")) { styleEntries.putIfAbsent(p[2], new ArrayList<>()); continue; }
          // find the longest styleable name that prefixes this entry
          String best = null;
          for (int i = p[2].indexOf('_'); i > 0; i = p[2].indexOf('_', i + 1)) if (arrays.contains(p[2].substring(0, i))) best = p[2].substring(0, i);
          if (best != null) styleEntries.computeIfAbsent(best, k -> new ArrayList<>()).add(p[2].substring(best.length() + 1));
          continue;
        }
        String v = val.getOrDefault(p[1] + " " + p[2], "0");
        types.computeIfAbsent(p[1], k -> new StringBuilder())
            .append("    public static final int ").append(p[2]).append(" = ").append(v).append(";\n");
      }
      StringBuilder st = new StringBuilder();
      for (Map.Entry<String, List<String>> se : styleEntries.entrySet()) {
        String S = se.getKey();
        int[] appIds = parseArray(val.get("styleable " + S));
        List<long[]> ents = new ArrayList<>();   // {id, originalOrder}
        List<String> names = se.getValue();
        for (int i = 0; i < names.size(); i++) {
          String n = names.get(i);
          String idx = val.get("styleable " + S + "_" + n);
          int id;
          if (idx != null && appIds != null && Integer.parseInt(idx.trim()) < appIds.length) id = appIds[Integer.parseInt(idx.trim())];
          else {
            boolean android = n.startsWith("android_");
            id = dummyIds.computeIfAbsent(n, k -> dummy[android ? 0 : 1]++);
          }
          ents.add(new long[]{id & 0xffffffffL, i});
        }
        List<long[]> sorted = new ArrayList<>(ents); sorted.sort(Comparator.comparingLong(a -> a[0]));
        st.append("    public static final int[] ").append(S).append(" = {");
        for (int i = 0; i < sorted.size(); i++) st.append(i == 0 ? " " : ", ").append(String.format("0x%08x", sorted.get(i)[0]));
        st.append(" };\n");
        for (int i = 0; i < sorted.size(); i++) st.append("    public static final int ").append(S).append('_').append(names.get((int) sorted.get(i)[1])).append(" = ").append(i).append(";\n");
      }
      if (st.length() > 0) types.put("styleable", st);
      StringBuilder src = new StringBuilder("/* generated by AndroidResources.java from R.txt */\npackage " + e.getKey() + ";\n\npublic final class R {\n");
      for (Map.Entry<String, StringBuilder> t : types.entrySet()) src.append("  public static final class ").append(t.getKey()).append(" {\n").append(t.getValue()).append("  }\n");
      src.append("}\n");
      Path out = gen.resolve(e.getKey().replace('.', '/')).resolve("R.java");
      Files.createDirectories(out.getParent());
      Files.writeString(out, src);
    }
  }
  /** "type name" of every resource the app's own res dir defines. */
  static Set<String> appSymbols(Path res) throws IOException {
    Set<String> out = new HashSet<>();
    if (!Files.isDirectory(res)) return out;
    Pattern tag = Pattern.compile("<(string-array|integer-array|array|declare-styleable|[a-z]+)\\b([^>]*?)\\sname=\"([^\"]+)\"");
    Pattern type = Pattern.compile("\\stype=\"([a-z]+)\"");
    Pattern newId = Pattern.compile("@\\+id/([A-Za-z0-9_.]+)");
    try (Stream<Path> s = Files.walk(res)) {
      for (Path f : s.filter(Files::isRegularFile).collect(Collectors.toList())) {
        String dir = f.getParent().getFileName().toString().split("-")[0], name = f.getFileName().toString();
        String text = name.endsWith(".xml") ? Files.readString(f) : "";
        if (!dir.equals("values")) out.add(dir + " " + name.replaceFirst("(\\.9)?\\.[^.]+$", ""));
        else {
          Matcher m = tag.matcher(text);
          while (m.find()) {
            String t = m.group(1);
            Matcher ty = type.matcher(m.group(2));
            if (t.equals("item") || t.equals("public")) { if (!ty.find()) continue; t = ty.group(1); }
            else if (t.endsWith("array")) t = "array";
            else if (t.equals("declare-styleable")) t = "styleable";
            else if (t.equals("enum") || t.equals("flag")) t = "id";
            out.add(t + " " + m.group(3).replace('.', '_'));
          }
        }
        Matcher m = newId.matcher(text);
        while (m.find()) out.add("id " + m.group(1));
      }
    }
    return out;
  }
  static int[] parseArray(String v) {
    if (v == null) return null;
    String in = v.replace("{", "").replace("}", "").trim();
    if (in.isEmpty()) return new int[0];
    return Arrays.stream(in.split(",")).map(String::trim).mapToInt(x -> Integer.parseUnsignedInt(x.substring(2), 16)).toArray();
  }

  static String mergeManifest(String app, List<String> libs, String appPackage, boolean providers) {
    String kinds = providers ? "activity|activity-alias|service|receiver|provider" : "activity|activity-alias";
    Pattern el = Pattern.compile("<(" + kinds + ")\\b[^>]*?(?:/>|>.*?</\\1>)", Pattern.DOTALL);
    StringBuilder add = new StringBuilder();
    Set<String> seen = new HashSet<>();
    Matcher am = Pattern.compile("android:name=\"([^\"]+)\"").matcher(app);
    while (am.find()) seen.add(am.group(1));
    for (String lib : libs) {
      Matcher m = el.matcher(lib);
      while (m.find()) {
        String e = m.group().replace("${applicationId}", appPackage).replaceAll("\\s+tools:[A-Za-z]+=\"[^\"]*\"", "");
        String name = attr(e, "android:name");
        if (name != null && seen.add(name)) add.append("    ").append(e).append('\n');
      }
    }
    if (add.length() == 0) return app;
    if (app.contains("</application>")) return app.replace("</application>", add + "  </application>");
    return app.replaceFirst("<application([^>]*)/>", "<application$1>\n" + Matcher.quoteReplacement(add.toString()) + "  </application>");
  }

  interface Fn { String apply(Matcher m); }
  static String replace(String s, Pattern p, Fn f) {
    Matcher m = p.matcher(s); StringBuilder sb = new StringBuilder();
    while (m.find()) m.appendReplacement(sb, Matcher.quoteReplacement(f.apply(m)));
    m.appendTail(sb); return sb.toString();
  }
  static String attr(String xml, String name) {
    Matcher m = Pattern.compile("\\s" + Pattern.quote(name) + "=\"([^\"]+)\"").matcher(xml);
    return m.find() ? m.group(1) : null;
  }
  static boolean hasFiles(Path d) throws IOException { try (Stream<Path> s = Files.walk(d)) { return s.anyMatch(Files::isRegularFile); } }
  static void deleteTree(Path d) throws IOException {
    if (!Files.exists(d)) return;
    try (Stream<Path> s = Files.walk(d)) { for (Path p : s.sorted(Comparator.reverseOrder()).collect(Collectors.toList())) Files.delete(p); }
  }
}
