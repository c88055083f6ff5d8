#!/usr/bin/env python3
"""Android side of the Maven build (run by exec-maven-plugin in generate-sources).

1. Links the source files that build-sources.txt lists into target/staged/java (the staged compile).
2. Unpacks the classes of the resolved AARs into target/classes (main) or target/test-classes (test only).
3. Copies each AAR's res/, rewrites what Debian's aapt v1 cannot read, and runs aapt over the app's
   res/, stubs/res and the libraries' res/: R.java for the app, resources.ap_ for Robolectric.
4. Writes an R class for each library package (its R.txt symbols, plus the symbols that project
   sources read through that package's R) with the final ids, and BuildConfig.
5. Writes Robolectric's test_config.properties.
"""
import hashlib, io, os, re, shutil, subprocess, sys, zipfile
import xml.dom.minidom as minidom

ROOT = os.getcwd()
T = os.path.join(ROOT, "target")
A = os.path.join(T, "android")
APP_PKG = "club.miletor.android"
FRAMEWORK = "/usr/share/android-framework-res/framework-res.apk"
GEN = os.path.join(T, "generated-sources", "aapt")
# packages whose R the project's sources read but no AAR provides
EXTRA_R = ["club.miletor.doodle", "club.miletor.android.audioPlay", "com.chinalwb.are", "com.hjq.shape",
           "com.miletor.thermodynamicchart"]
HIGH_ATTR_FORMAT = "reference|string|integer|boolean|color|float|dimension|fraction"


def log(*a):
    print("[android-prep]", *a, flush=True)


def read_list(path):
    if not os.path.exists(path):
        return []
    return [p for p in open(path).read().strip().split(os.pathsep) if p]


# ---------------------------------------------------------------- 1. staged sources
def stage_sources():
    listed = []
    for line in open(os.path.join(ROOT, "build-sources.txt")):
        line = line.strip()
        if line and not line.startswith("#"):
            listed.append(line)
    stage = os.path.join(T, "staged", "java")
    want = {}
    for p in listed:
        src = os.path.join(ROOT, p)
        if not os.path.isfile(src):
            sys.exit(f"build-sources.txt lists a missing file: {p}")
        rel = os.path.relpath(p, "src/main/java")
        want[os.path.join(stage, rel)] = src
    for d, _, files in os.walk(stage):
        for f in files:
            q = os.path.join(d, f)
            if q not in want:
                os.remove(q)
    for q, src in want.items():
        if os.path.islink(q) and os.readlink(q) == src:
            continue
        os.makedirs(os.path.dirname(q), exist_ok=True)
        if os.path.lexists(q):
            os.remove(q)
        os.symlink(src, q)
    log(f"{len(want)} listed source files staged")
    return list(want.values())


# ---------------------------------------------------------------- 2. AAR classes
def unpack_classes(aars, dest, name):
    stamp_file = os.path.join(A, f"unpacked-{name}.stamp")
    written_file = os.path.join(A, f"unpacked-{name}.txt")
    stamp = hashlib.sha1(("\n".join(sorted(aars)) + open(__file__).read()).encode()).hexdigest()
    if os.path.exists(stamp_file) and open(stamp_file).read() == stamp and os.path.isdir(dest):
        return
    if os.path.exists(written_file):
        for f in open(written_file).read().splitlines():
            try:
                os.remove(os.path.join(dest, f))
            except OSError:
                pass
    written, services = [], {}
    for aar in aars:
        with zipfile.ZipFile(aar) as z:
            for inner in z.namelist():
                if inner != "classes.jar" and not (inner.startswith("libs/") and inner.endswith(".jar")):
                    continue
                with zipfile.ZipFile(io.BytesIO(z.read(inner))) as j:
                    for e in j.namelist():
                        if e.endswith("/") or e.endswith("module-info.class") or e.startswith("META-INF/versions/"):
                            continue
                        # Kotlin finds a library's top-level functions through its META-INF/*.kotlin_module.
                        if e.startswith("META-INF/") and not e.startswith("META-INF/services/") and not e.endswith(".kotlin_module"):
                            continue
                        data = j.read(e)
                        if e.startswith("META-INF/services/"):
                            services.setdefault(e, []).append(data.decode())
                            continue
                        out = os.path.join(dest, e)
                        os.makedirs(os.path.dirname(out), exist_ok=True)
                        with open(out, "wb") as fh:
                            fh.write(data)
                        written.append(e)
    for e, parts in services.items():
        out = os.path.join(dest, e)
        os.makedirs(os.path.dirname(out), exist_ok=True)
        open(out, "w").write("\n".join(parts) + "\n")
        written.append(e)
    open(written_file, "w").write("\n".join(written))
    open(stamp_file, "w").write(stamp)
    log(f"{len(aars)} AARs unpacked into {os.path.relpath(dest, ROOT)}")


def drop_stale_classes(dest, name):
    """Removes what earlier compiles left in dest, so that only the listed sources' classes come in."""
    keep = set(open(os.path.join(A, f"unpacked-{name}.txt")).read().splitlines())
    for d, _, files in os.walk(dest):
        for f in files:
            rel = os.path.relpath(os.path.join(d, f), dest)
            if rel not in keep:
                os.remove(os.path.join(d, f))


# ---------------------------------------------------------------- 3. resources
def framework_info():
    cache = os.path.join(A, "framework-public.txt")
    if not os.path.exists(cache):
        out = subprocess.run(["aapt", "dump", "resources", FRAMEWORK], capture_output=True, text=True).stdout
        names = set()
        for m in re.finditer(r"spec resource 0x[0-9a-f]+ android:(\w+)/([\w.]+): flags=0x([0-9a-f]+)", out):
            if int(m.group(3), 16) & 0x40000000:
                names.add(f"{m.group(1)}/{m.group(2)}")
        badging = subprocess.run(["aapt", "dump", "badging", FRAMEWORK], capture_output=True, text=True).stdout
        m = re.search(r"platformBuildVersionCode='(\d+)'", badging) or re.search(r"sdkVersion:'(\d+)'", badging)
        api = m.group(1) if m else "29"
        open(cache, "w").write(api + "\n" + "\n".join(sorted(names)))
    lines = open(cache).read().splitlines()
    return int(lines[0]), set(lines[1:])


VREF = re.compile(r"([@?])(\*?)android:(?:(\w+)/)?([\w.]+)")


class Rewriter:
    def __init__(self, api, public):
        self.api, self.public = api, public
        self.high_attrs = set()
        self.ids = set()

    def ref_ok(self, value):
        for m in VREF.finditer(value):
            typ = m.group(3) or "attr"
            if m.group(1) == "?" and not m.group(3):
                typ = "attr"
            if f"{typ}/{m.group(4)}" not in self.public:
                return False
        return True

    def fix_value(self, value, macros):
        for _ in range(10):
            new = re.sub(r"@macro/([\w.]+)", lambda m: macros.get(m.group(1), m.group(0)), value)
            if new == value:
                break
            value = new
        if "@android:color/" in value and not self.ref_ok(value):
            value = re.sub(r"@android:color/[\w.]+", lambda m: m.group(0) if self.ref_ok(m.group(0)) else "#FF808080", value)
        return value

    def xml_file(self, src, dst, macros, values):
        try:
            dom = minidom.parse(src)
        except Exception:
            shutil.copy(src, dst)
            return
        changed = [False]

        def walk(node):
            for child in list(node.childNodes):
                if child.nodeType == child.TEXT_NODE and values:
                    v = self.fix_value(child.data, macros)
                    if v != child.data:
                        child.data = v
                        changed[0] = True
                    if "android:" in child.data and child.data.strip().startswith(("@", "?")) and not self.ref_ok(child.data.strip()):
                        node.parentNode.removeChild(node) if node.parentNode else None
                        changed[0] = True
                        return
                if child.nodeType != child.ELEMENT_NODE:
                    continue
                if child.tagName in ("overlayable", "staging-public-group", "public", "public-group", "macro"):
                    node.removeChild(child)
                    changed[0] = True
                    continue
                if values and child.tagName == "id":
                    new = dom.createElement("item")
                    new.setAttribute("type", "id")
                    new.setAttribute("name", child.getAttribute("name"))
                    node.replaceChild(new, child)
                    changed[0] = True
                    continue
                if values and child.tagName == "dimen" and "%" in "".join(
                        c.data for c in child.childNodes if c.nodeType == c.TEXT_NODE):
                    new = dom.createElement("item")
                    new.setAttribute("type", "dimen")
                    new.setAttribute("format", "fraction")
                    new.setAttribute("name", child.getAttribute("name"))
                    for c in list(child.childNodes):
                        new.appendChild(c)
                    node.replaceChild(new, child)
                    child = new
                    changed[0] = True
                if values and child.tagName == "attr" and node.tagName == "declare-styleable":
                    name = child.getAttribute("name")
                    if name.startswith("android:"):
                        if child.hasAttribute("format"):
                            child.removeAttribute("format")
                            changed[0] = True
                        if f"attr/{name[8:]}" not in self.public:
                            child.setAttribute("name", "android_" + name[8:])
                            self.high_attrs.add("android_" + name[8:])
                            changed[0] = True
                if values and child.tagName == "item" and child.hasAttribute("name") and node.tagName == "style":
                    name = child.getAttribute("name")
                    if name.startswith("android:") and f"attr/{name[8:]}" not in self.public:
                        node.removeChild(child)
                        changed[0] = True
                        continue
                if values and child.tagName == "style" and child.hasAttribute("parent"):
                    p = child.getAttribute("parent")
                    if "android:" in p and not self.ref_ok(p if p.startswith("@") else "@android:style/" + p.split(":", 1)[1]):
                        child.removeAttribute("parent")
                        changed[0] = True
                for an in list(child.attributes.keys()) if child.attributes else []:
                    av = child.getAttribute(an)
                    if an.startswith("android:") and f"attr/{an[8:]}" not in self.public:
                        child.removeAttribute(an)
                        changed[0] = True
                        continue
                    nv = self.fix_value(av, macros)
                    if "android:" in nv and nv.startswith(("@", "?")) and not self.ref_ok(nv):
                        child.removeAttribute(an)
                        changed[0] = True
                        continue
                    if nv != av:
                        child.setAttribute(an, nv)
                        changed[0] = True
                    for m in re.finditer(r"@\+id/([\w.]+)", nv):
                        self.ids.add(m.group(1))
                walk(child)

        walk(dom.documentElement)
        if changed[0]:
            with open(dst, "w", encoding="utf-8") as fh:
                dom.writexml(fh, encoding="utf-8")
        else:
            shutil.copy(src, dst)

    def collect_ids(self, path):
        try:
            for m in re.finditer(r"@\+id/([\w.]+)", open(path, encoding="utf-8", errors="replace").read()):
                self.ids.add(m.group(1))
        except OSError:
            pass


def macros_of(res):
    macros = {}
    for d in os.listdir(res):
        if not d.startswith("values"):
            continue
        for f in os.listdir(os.path.join(res, d)):
            txt = open(os.path.join(res, d, f), encoding="utf-8", errors="replace").read()
            for m in re.finditer(r"<macro name=\"([\w.]+)\">(.*?)</macro>", txt, re.S):
                macros[m.group(1)] = m.group(2).strip()
    return macros


def split_version(dirname):
    parts = dirname.split("-")
    ver = None
    rest = []
    for p in parts:
        m = re.fullmatch(r"v(\d+)", p)
        if m and p is not parts[0]:
            ver = int(m.group(1))
        else:
            rest.append(p)
    return "-".join(rest), ver


def entries_of(path):
    out = {}
    try:
        dom = minidom.parse(path)
    except Exception:
        return out
    for c in dom.documentElement.childNodes:
        if c.nodeType == c.ELEMENT_NODE and c.hasAttribute("name"):
            typ = c.getAttribute("type") if c.tagName == "item" else c.tagName
            out[(typ, c.getAttribute("name"))] = c
    return out


def rewrite_res(src_res, dst_res, rw):
    macros = macros_of(src_res)
    dirs = sorted(os.listdir(src_res), key=lambda d: (split_version(d)[1] or 0))
    have_files = {}
    for d in dirs:
        base, ver = split_version(d)
        if ver is None or ver <= rw.api:
            for f in os.listdir(os.path.join(src_res, d)):
                have_files.setdefault(base, set()).add(f.split(".")[0])
    base_values = {}
    for d in dirs:
        base, ver = split_version(d)
        sd = os.path.join(src_res, d)
        if ver is not None and ver > rw.api:
            target_dir = os.path.join(dst_res, base)
            os.makedirs(target_dir, exist_ok=True)
            if base.startswith("values"):
                if base not in base_values:
                    base_values[base] = set()
                    for dd in dirs:
                        b2, v2 = split_version(dd)
                        if b2 == base and (v2 is None or v2 <= rw.api):
                            for f in os.listdir(os.path.join(src_res, dd)):
                                base_values[base].update(entries_of(os.path.join(src_res, dd, f)).keys())
                for f in os.listdir(sd):
                    ents = entries_of(os.path.join(sd, f))
                    keep = {k: v for k, v in ents.items() if k not in base_values[base]}
                    if not keep:
                        continue
                    base_values[base].update(keep.keys())
                    tmp = os.path.join(A, "tmp-values.xml")
                    with open(tmp, "w", encoding="utf-8") as fh:
                        fh.write('<?xml version="1.0" encoding="utf-8"?>\n<resources xmlns:tools="http://schemas.android.com/tools">\n')
                        for node in keep.values():
                            fh.write(node.toxml() + "\n")
                        fh.write("</resources>\n")
                    rw.xml_file(tmp, os.path.join(target_dir, f"zz_v{ver}_{f}"), macros, True)
            else:
                for f in os.listdir(sd):
                    if f.split(".")[0] in have_files.setdefault(base, set()):
                        continue
                    have_files[base].add(f.split(".")[0])
                    one(rw, os.path.join(sd, f), os.path.join(target_dir, f), macros, False)
            continue
        dd = os.path.join(dst_res, d)
        os.makedirs(dd, exist_ok=True)
        for f in os.listdir(sd):
            one(rw, os.path.join(sd, f), os.path.join(dd, f), macros, d.startswith("values"))


def one(rw, src, dst, macros, values):
    if src.endswith(".xml"):
        rw.xml_file(src, dst, macros, values)
    else:
        shutil.copy(src, dst)


def aar_meta(aar, dest):
    """Extracts res/, R.txt and the manifest's package of one AAR into dest; returns the package."""
    if not os.path.exists(os.path.join(dest, ".done")):
        shutil.rmtree(dest, ignore_errors=True)
        os.makedirs(dest)
        with zipfile.ZipFile(aar) as z:
            for e in z.namelist():
                if (e.startswith("res/") or e in ("R.txt", "AndroidManifest.xml")) and not e.endswith("/"):
                    z.extract(e, dest)
        open(os.path.join(dest, ".done"), "w").close()
    man = os.path.join(dest, "AndroidManifest.xml")
    m = re.search(r'package="([\w.]+)"', open(man).read()) if os.path.exists(man) else None
    return m.group(1) if m else None


def resources(aars):
    api, public = framework_info()
    rw = Rewriter(api, public)
    libs = []  # (package, rtxt, rewritten res dir or None)
    libres = os.path.join(A, "res")
    stamp = hashlib.sha1(("\n".join(aars) + open(__file__).read()).encode()).hexdigest()
    redo = not (os.path.exists(os.path.join(libres, ".stamp")) and open(os.path.join(libres, ".stamp")).read() == stamp)
    if redo:
        shutil.rmtree(libres, ignore_errors=True)
        os.makedirs(libres)
    for aar in aars:
        name = os.path.basename(aar)[:-4]
        dest = os.path.join(A, "aar", name)
        pkg = aar_meta(aar, dest)
        res = os.path.join(dest, "res")
        out = os.path.join(libres, name)
        if os.path.isdir(res) and os.listdir(res):
            if redo:
                rewrite_res(res, out, rw)
        else:
            out = None
        libs.append((pkg, os.path.join(dest, "R.txt"), out))
    compat = os.path.join(libres, "_compat", "values")
    if redo:
        for d, _, files in os.walk(libres):
            for f in files:
                if f.endswith(".xml"):
                    rw.collect_ids(os.path.join(d, f))
        os.makedirs(compat, exist_ok=True)
        with open(os.path.join(compat, "compat.xml"), "w") as fh:
            fh.write('<?xml version="1.0" encoding="utf-8"?>\n<resources>\n')
            for a in sorted(rw.high_attrs):
                fh.write(f'    <attr name="{a}" format="{HIGH_ATTR_FORMAT}"/>\n')
            for i in sorted(rw.ids):
                fh.write(f'    <item type="id" name="{i}"/>\n')
            fh.write("</resources>\n")
        open(os.path.join(libres, ".stamp"), "w").write(stamp)
    # the app's own forward @id references
    app_ids = set()
    for resdir in ("src/main/res", "stubs/res"):
        for d, _, files in os.walk(os.path.join(ROOT, resdir)):
            for f in files:
                if f.endswith(".xml"):
                    for m in re.finditer(r"@\+id/([\w.]+)", open(os.path.join(d, f), encoding="utf-8").read()):
                        app_ids.add(m.group(1))
    app_ids_dir = os.path.join(A, "app-ids", "values")
    os.makedirs(app_ids_dir, exist_ok=True)
    with open(os.path.join(app_ids_dir, "app_ids.xml"), "w") as fh:
        fh.write('<?xml version="1.0" encoding="utf-8"?>\n<resources>\n')
        for i in sorted(app_ids):
            fh.write(f'    <item type="id" name="{i}"/>\n')
        fh.write("</resources>\n")

    os.makedirs(GEN, exist_ok=True)
    cmd = ["aapt", "package", "-f", "-m", "--auto-add-overlay", "--no-version-vectors",
           "-M", os.path.join(ROOT, "src/main/AndroidManifest.xml"), "-I", FRAMEWORK, "-J", GEN,
           "-F", os.path.join(A, "resources.ap_"), "--output-text-symbols", A]
    for d in ("src/main/res", "stubs/res"):
        if os.path.isdir(os.path.join(ROOT, d)):
            cmd += ["-S", os.path.join(ROOT, d)]
    for _, _, out in libs:
        if out:
            cmd += ["-S", out]
    cmd += ["-S", os.path.dirname(compat), "-S", os.path.dirname(app_ids_dir)]
    if os.path.isdir(os.path.join(ROOT, "src/main/assets")):
        cmd += ["-A", os.path.join(ROOT, "src/main/assets")]
    r = subprocess.run(cmd, capture_output=True, text=True)
    errs = [l for l in r.stderr.splitlines() if "has no default translation" not in l]
    if r.returncode != 0:
        print("\n".join(errs[:200]), file=sys.stderr)
        sys.exit("aapt failed")
    log(f"aapt: resources of the app and {sum(1 for l in libs if l[2])} libraries compiled")
    return libs


# ---------------------------------------------------------------- 4. library R classes, BuildConfig
def read_rtxt(path):
    """R.txt lines: 'int type name value' or 'int[] styleable name { ... }'."""
    out = []
    if not os.path.exists(path):
        return out
    for line in open(path):
        p = line.split(None, 3)
        if len(p) >= 4:
            out.append((p[0], p[1], p[2], p[3].strip()))
    return out


def r_used_by_sources(files):
    """Package → {(type, name)} read through that package's R by the listed sources."""
    used = {}
    for f in files:
        try:
            txt = open(f, encoding="utf-8", errors="replace").read()
        except OSError:
            continue
        m = re.search(r"^\s*package\s+([\w.]+)", txt, re.M)
        pkg = m.group(1) if m else ""
        imp = re.search(r"^\s*import\s+([\w.]+)\.R\s*;?\s*$", txt, re.M)
        rpkg = imp.group(1) if imp else pkg
        for m in re.finditer(r"\bimport\s+([\w.]+)\.R\.(\w+)\s*;?\s*$", txt, re.M):
            used.setdefault(m.group(1), set()).add((m.group(2), None))
        for m in re.finditer(r"(?<![\w.])R\.(\w+)\.(\w+)", txt):
            used.setdefault(rpkg, set()).add((m.group(1), m.group(2)))
        for m in re.finditer(r"\b([a-z][\w.]*)\.R\.(\w+)\.(\w+)", txt):
            used.setdefault(m.group(1), set()).add((m.group(2), m.group(3)))
    return used


def write_r(pkg, symbols, final, styleables):
    by_type = {}
    for typ, name in symbols:
        by_type.setdefault(typ, set()).add(name)
    path = os.path.join(GEN, *pkg.split("."), "R.java")
    os.makedirs(os.path.dirname(path), exist_ok=True)
    missing = []
    with open(path, "w") as fh:
        fh.write(f"/* Generated by tools/android-prep.py from aapt's symbols. */\npackage {pkg};\n\npublic final class R {{\n")
        for typ in sorted(by_type):
            fh.write(f"    public static final class {typ} {{\n")
            for name in sorted(by_type[typ]):
                if typ == "styleable" and name in styleables:
                    fh.write(f"        public static final int[] {name} = {styleables[name]};\n")
                elif (typ, name) in final:
                    fh.write(f"        public static final int {name} = {final[(typ, name)]};\n")
                else:
                    missing.append(f"{typ}/{name}")
            fh.write("    }\n")
        fh.write("}\n")
    return missing


def library_r(libs, sources):
    final, styleables = {}, {}
    for kind, typ, name, value in read_rtxt(os.path.join(A, "R.txt")):
        if kind == "int[]":
            styleables[name] = value
        else:
            final[(typ, name)] = value
    wanted = {}
    for pkg, rtxt, _ in libs:
        if not pkg or pkg == APP_PKG:
            continue
        s = wanted.setdefault(pkg, set())
        for kind, typ, name, _ in read_rtxt(rtxt):
            s.add((typ, name))
    used = r_used_by_sources(sources)
    for pkg in EXTRA_R:
        wanted.setdefault(pkg, set())
    for pkg, syms in used.items():
        if pkg in wanted:
            for typ, name in syms:
                if name is None:
                    wanted[pkg].update(k for k in final if k[0] == typ)
                    if typ == "styleable":
                        wanted[pkg].update(("styleable", n) for n in styleables)
                else:
                    wanted[pkg].add((typ, name))
    missing_all = []
    read = {(pkg, f"{t}/{n}") for pkg, syms in used.items() for t, n in syms if n}
    for pkg, syms in sorted(wanted.items()):
        missing_all += [f"{pkg}.R.{m}" for m in write_r(pkg, syms, final, styleables) if (pkg, m) in read]
    if missing_all:
        log("R symbols read by the sources but not in the resources: " + ", ".join(sorted(set(missing_all))))
    bc = os.path.join(GEN, *APP_PKG.split("."), "BuildConfig.java")
    with open(bc, "w") as fh:
        fh.write(f"/* Generated by tools/android-prep.py. */\npackage {APP_PKG};\n\npublic final class BuildConfig {{\n"
                 "    public static final boolean DEBUG = false;\n}\n")
    log(f"{len(wanted)} library R classes written")


# ---------------------------------------------------------------- 5. Robolectric
def robolectric_config():
    d = os.path.join(T, "test-classes", "com", "android", "tools")
    os.makedirs(d, exist_ok=True)
    with open(os.path.join(d, "test_config.properties"), "w") as fh:
        fh.write(f"android_merged_manifest={ROOT}/src/main/AndroidManifest.xml\n"
                 f"android_resource_apk={A}/resources.ap_\n"
                 f"android_custom_package={APP_PKG}\n")


def main():
    os.makedirs(A, exist_ok=True)
    sources = stage_sources()
    stubs = [os.path.join(d, f) for d, _, fs in os.walk(os.path.join(ROOT, "stubs", "java")) for f in fs]
    main_aars = read_list(os.path.join(A, "aars-main.txt"))
    test_aars = [a for a in read_list(os.path.join(A, "aars-test.txt")) if a not in main_aars]
    unpack_classes(main_aars, os.path.join(T, "classes"), "main")
    unpack_classes(test_aars, os.path.join(T, "test-classes"), "test")
    drop_stale_classes(os.path.join(T, "classes"), "main")
    drop_stale_classes(os.path.join(T, "test-classes"), "test")
    libs = resources(main_aars + test_aars)
    library_r(libs, sources + stubs)
    robolectric_config()


if __name__ == "__main__":
    main()
