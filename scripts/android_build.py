#!/usr/bin/env python3
"""Android steps of the Maven build (run by exec-maven-plugin in generate-sources).

1. Unpacks each AAR that Maven copied to target/aars: classes.jar and libs/*.jar into target/classes
   (test-only AARs into target/test-classes), res/ into target/aar-res.
2. Rewrites the AAR resources that Debian's aapt (framework-res of API 29) cannot read.
3. Runs aapt once over the app's res and every AAR's res: R.java for lib.wordbit, lib.page.core and
   each AAR package, and the resource apk that Robolectric reads through test_config.properties.
"""
import os
import re
import shutil
import subprocess
import sys
import zipfile

FRAMEWORK = "/usr/share/android-framework-res/framework-res.apk"
APP_PACKAGES = ["lib.page.core"]
COMPAT_ATTRS = set()

base, target = sys.argv[1], sys.argv[2]
aars_dir = os.path.join(target, "aars")
res_root = os.path.join(target, "aar-res")
classes = os.path.join(target, "classes")
test_classes = os.path.join(target, "test-classes")


def unpack_jars(aar, out):
    with zipfile.ZipFile(aar) as z:
        for name in z.namelist():
            if name == "classes.jar" or (name.startswith("libs/") and name.endswith(".jar")):
                with z.open(name) as jar, zipfile.ZipFile(jar) as j:
                    for entry in j.namelist():
                        if entry.endswith(".class") and not entry.startswith("META-INF/"):
                            j.extract(entry, out)


def framework_attrs():
    out = subprocess.run(["aapt", "dump", "resources", FRAMEWORK], capture_output=True, text=True).stdout
    return set(re.findall(r"android:attr/([A-Za-z0-9_]+)", out))


def rewrite_values(path, fw_attrs, macros):
    text = open(path, encoding="utf-8").read()
    orig = text
    text = re.sub(r'<id name="([^"]+)"\s*/>', r'<item type="id" name="\1"/>', text)
    text = re.sub(r'<id name="([^"]+)"\s*>\s*</id>', r'<item type="id" name="\1"/>', text)
    text = re.sub(r'<macro name="[^"]+">[^<]*</macro>', "", text)
    for name, value in macros.items():
        text = text.replace("@macro/" + name, value)
    # re-declared android: attrs take no format
    text = re.sub(r'<attr format="[^"]*" name="(android:[A-Za-z0-9_]+)"', r'<attr name="\1"', text)
    text = re.sub(r'(<attr name="android:[A-Za-z0-9_]+")\s+format="[^"]*"', r"\1", text)
    # android: attrs and items that framework-res lacks
    def known(m):
        return m.group(2) in fw_attrs
    # an unknown one in a declare-styleable becomes a local attr, so that R keeps its styleable field
    def compat(m):
        if known(m):
            return m.group(1)
        COMPAT_ATTRS.add(m.group(2))
        return '<attr name="compat_android_%s"/>' % m.group(2)
    text = re.sub(r'(<attr name="android:([A-Za-z0-9_]+)"[^>]*/>)', compat, text)
    text = re.sub(r'(<attr name="android:([A-Za-z0-9_]+)"[^>]*>.*?</attr>)', compat, text, flags=re.S)
    text = re.sub(r'(<item name="android:([A-Za-z0-9_]+)"[^>]*>.*?</item>)',
                  lambda m: m.group(1) if known(m) else "", text, flags=re.S)
    text = re.sub(r'<dimen name="([^"]+)">([0-9.]+%)</dimen>',
                  r'<item type="dimen" name="\1" format="fraction">\2</item>', text)
    if text != orig:
        open(path, "w", encoding="utf-8").write(text)


def rewrite_res(res, fw_attrs):
    macros = {}
    for root, _, files in os.walk(res):
        for f in files:
            if f.endswith(".xml") and os.path.basename(root).startswith("values"):
                for m in re.finditer(r'<macro name="([^"]+)">([^<]*)</macro>', open(os.path.join(root, f), encoding="utf-8").read()):
                    macros[m.group(1)] = m.group(2).strip()
    for d in os.listdir(res):
        m = re.search(r"-v(\d+)", d)
        if m and int(m.group(1)) >= 30:
            shutil.rmtree(os.path.join(res, d))
    for root, _, files in os.walk(res):
        for f in files:
            if not f.endswith(".xml"):
                continue
            p = os.path.join(root, f)
            if os.path.basename(root).startswith("values"):
                rewrite_values(p, fw_attrs, macros)
            else:
                text = open(p, encoding="utf-8").read()
                new = text.replace('"@id/', '"@+id/')
                for name, value in macros.items():
                    new = new.replace("@macro/" + name, value)
                new = re.sub(r'\s+android:([A-Za-z0-9_]+)="[^"]*"',
                             lambda m: m.group(0) if m.group(1) in fw_attrs else "", new)
                if new != text:
                    open(p, "w", encoding="utf-8").write(new)


def aar_package(aar):
    with zipfile.ZipFile(aar) as z:
        manifest = z.read("AndroidManifest.xml").decode("utf-8")
        has_r = "R.txt" in z.namelist() and z.read("R.txt").strip() != b""
        has_res = any(n.startswith("res/") and not n.endswith("/") for n in z.namelist())
    return re.search(r'package="([^"]+)"', manifest).group(1), has_r, has_res


def main():
    main_aars = sorted(os.listdir(os.path.join(aars_dir, "main")))
    test_aars = [a for a in sorted(os.listdir(os.path.join(aars_dir, "test"))) if a not in main_aars]
    stamp = os.path.join(target, "aars.stamp")
    key = "\n".join(main_aars + ["--"] + test_aars)
    compat_res = os.path.join(res_root, "_compat", "res")
    fresh = not (os.path.exists(stamp) and open(stamp).read() == key and os.path.isdir(classes)
                 and os.path.isdir(compat_res))
    packages, res_dirs = [], []
    fw_attrs = framework_attrs() if fresh else None
    if fresh and os.path.isdir(res_root):
        shutil.rmtree(res_root)
    for a in main_aars:
        aar = os.path.join(aars_dir, "main", a)
        pkg, has_r, has_res = aar_package(aar)
        out_res = os.path.join(res_root, a[:-4])
        if fresh:
            unpack_jars(aar, classes)
            if has_res:
                with zipfile.ZipFile(aar) as z:
                    for n in z.namelist():
                        if n.startswith("res/"):
                            z.extract(n, out_res)
                rewrite_res(os.path.join(out_res, "res"), fw_attrs)
        if has_res:
            res_dirs.append(os.path.join(out_res, "res"))
        if has_r and pkg not in packages:
            packages.append(pkg)
    if fresh:
        os.makedirs(os.path.join(compat_res, "values"), exist_ok=True)
        with open(os.path.join(compat_res, "values", "compat_attrs.xml"), "w") as f:
            f.write("<resources>\n")
            for a in sorted(COMPAT_ATTRS):
                f.write('    <attr name="compat_android_%s" format="reference|string|integer|boolean|color|float|dimension"/>\n' % a)
            f.write("</resources>\n")
    res_dirs.append(compat_res)
    if fresh:
        for a in test_aars:
            unpack_jars(os.path.join(aars_dir, "test", a), test_classes)
        open(stamp, "w").write(key)

    gen = os.path.join(target, "generated-sources", "r")
    if os.path.isdir(gen):
        shutil.rmtree(gen)
    os.makedirs(gen)
    apk = os.path.join(target, "resources.ap_")
    manifest = os.path.join(base, "src", "main", "AndroidManifest.xml")
    assets = os.path.join(base, "src", "main", "assets")
    cmd = ["aapt", "package", "-f", "-m", "--auto-add-overlay", "--no-version-vectors",
           "-M", manifest, "-I", FRAMEWORK, "-J", gen, "-F", apk,
           "--extra-packages", ":".join(APP_PACKAGES + packages),
           "-S", os.path.join(base, "src", "main", "res")]
    for d in res_dirs:
        cmd += ["-S", d]
    if os.path.isdir(assets):
        cmd += ["-A", assets]
    r = subprocess.run(cmd, capture_output=True, text=True)
    if r.returncode != 0:
        sys.stderr.write(r.stdout + r.stderr)
        sys.exit("aapt failed")

    # styleable fields of the attrs that framework-res lacks keep their android_ names
    for root, _, files in os.walk(gen):
        for f in files:
            path = os.path.join(root, f)
            text = open(path, encoding="utf-8").read()
            if "_compat_android_" in text:
                open(path, "w", encoding="utf-8").write(text.replace("_compat_android_", "_android_"))

    cfg_dir = os.path.join(test_classes, "com", "android", "tools")
    os.makedirs(cfg_dir, exist_ok=True)
    with open(os.path.join(cfg_dir, "test_config.properties"), "w") as f:
        f.write("android_merged_manifest=%s\n" % manifest)
        f.write("android_resource_apk=%s\n" % apk)
        f.write("android_merged_assets=%s\n" % assets)
        f.write("android_custom_package=lib.wordbit\n")


main()
