#!/usr/bin/env python3
"""Build step run by Maven (exec-maven-plugin, generate-sources) before compiling.

1. Lays out target/build-src: links to the sources of src/main/java and stubs/ less the patterns
   of the pom's build.excludes (the parts not yet in the build), and target/build-test-src: the tests
   of src/test/java less the patterns marked test: (tests of parts not yet in the build).
2. Unpacks each AAR of target/aars: its classes.jar and libs/*.jar into target/classes (keeping
   META-INF, where Kotlin finds its .kotlin_module files), its res/ kept for aapt.
3. Runs Debian's aapt over src/main/res, src/main/assets (with the AARs' assets, merged into target/merged-assets) and the AARs' res/ against the API 29
   framework: it writes the R classes of the app's packages and the libraries' packages into
   target/generated-sources/r and the resource APK that Robolectric loads.
4. Writes com/android/tools/test_config.properties for Robolectric.
Usage: prepare_android.py TARGET_DIR EXCLUDES
"""
import fnmatch, os, re, shutil, subprocess, sys, zipfile

FRAMEWORK = '/usr/share/android-framework-res/framework-res.apk'
APP_PACKAGE = 'com.brivevia.uav'  # the manifest's package
APP_R_PACKAGES = [
    'com.brivevia.uav', 'com.brivevia.uav.app', 'com.brivevia.uav.core.common',
    'com.brivevia.uav.core.designsystem', 'com.brivevia.uav.core.localization',
    'com.brivevia.uav.feature.airspace', 'com.brivevia.uav.feature.equipment',
    'com.brivevia.uav.feature.manualflight', 'com.brivevia.uav.feature.mission',
    'com.brivevia.uav.feature.mission_planning', 'com.brivevia.uav.feature.qrcodes',
    'com.brivevia.uav.feature.streaming', 'com.brivevia.uav.shizuku',
]
# R classes that the first commit holds as copies: not generated again.
KEPT_R = {'androidx.viewpager', 'com.dokar.sheets', 'com.jiangdg.ausbc'}
# Qualifier folders above the API 29 framework reference attributes and colours it lacks.
NEW_API = re.compile(r'-v(3[0-9])(?:-|$)')
# The foreground service types the API 29 framework names (camera, microphone and later came with API 30).
API29_SERVICE_TYPES = {'dataSync', 'mediaPlayback', 'phoneCall', 'location', 'connectedDevice', 'mediaProjection'}

target = os.path.abspath(sys.argv[1])
lines = [l.strip() for l in sys.argv[2].splitlines() if l.strip() and not l.strip().startswith('#')]
excludes = [l for l in lines if not l.startswith('test:')]
test_excludes = [l[5:] for l in lines if l.startswith('test:')]
base = os.path.dirname(os.path.dirname(os.path.abspath(__file__)))


def excluded(rel, excludes=excludes):
    if any(p[1:] == rel or (p.endswith('/') and rel.startswith(p[1:])) for p in excludes if p.startswith('!')):
        return False
    for p in excludes:
        if p.startswith('!'):
            continue
        if p.endswith('/'):
            if rel.startswith(p):
                return True
        elif fnmatch.fnmatch(rel, p):
            return True
    return False


def layout_sources():
    out = os.path.join(target, 'build-src')
    shutil.rmtree(out, ignore_errors=True)
    shutil.rmtree(os.path.join(target, 'build-test-src'), ignore_errors=True)
    for root_name in ('src/main/java', 'stubs', 'src/test/java'):
        root = os.path.join(base, root_name)
        for d, _, files in os.walk(root):
            for f in files:
                src = os.path.join(d, f)
                rel = os.path.relpath(src, root)
                if f.endswith(('.kt', '.java')):
                    if root_name == 'src/main/java' and excluded(rel):
                        continue
                    if root_name == 'src/test/java':
                        if excluded(rel, test_excludes):
                            continue
                        dst = os.path.join(target, 'build-test-src', rel)
                    else:
                        dst = os.path.join(out, root_name.replace('/', '_'), rel)
                elif root_name == 'stubs':  # data files that ship with the stand-ins
                    dst = os.path.join(target, 'classes', rel)
                os.makedirs(os.path.dirname(dst), exist_ok=True)
                if os.path.lexists(dst):
                    os.remove(dst)
                os.symlink(src, dst) if f.endswith(('.kt', '.java')) else shutil.copyfile(src, dst)


def public_android_attrs():
    dump = subprocess.run(['aapt', 'dump', 'resources', FRAMEWORK], capture_output=True, text=True).stdout
    return set(re.findall(r'android:(?:attr|color|style|dimen|drawable|string|integer|bool)/([A-Za-z0-9_.]+)', dump)) | \
        set('android:' + m for m in re.findall(r'spec resource 0x[0-9a-f]+ android:attr/([A-Za-z0-9_]+)', dump))


def dedupe_attrs(m):
    seen, body = set(), []
    for line in re.findall(r'\s*<attr\b[^>]*?(?:/>|>.*?</attr>)|\s*<!--.*?-->', m.group(2), flags=re.S):
        name = re.search(r'name="([^"]+)"', line)
        if name and name.group(1) in seen:
            continue
        if name:
            seen.add(name.group(1))
        body.append(line)
    return m.group(1) + ''.join(body) + '\n' + m.group(3)


def filter_res(src, dst, known):
    """Copies an AAR's res/ less what the API 29 framework can't resolve."""
    macros = {}
    for d, _, files in os.walk(src):
        for f in files:
            if f.endswith('.xml') and os.path.basename(d).startswith('values'):
                for name, value in re.findall(r'<macro name="([^"]+)">([^<]*)</macro>', open(os.path.join(d, f), encoding='utf-8').read()):
                    macros[name] = value.strip()
    unknown_ref = re.compile(r'[?@]android:(?:attr/)?([a-z]+/)?([A-Za-z0-9_.]+)')
    for d, _, files in os.walk(src):
        rel_dir = os.path.relpath(d, src)
        if NEW_API.search(rel_dir):
            continue
        for f in files:
            s = os.path.join(d, f)
            t = os.path.join(dst, rel_dir, f)
            os.makedirs(os.path.dirname(t), exist_ok=True)
            if not f.endswith('.xml'):
                shutil.copyfile(s, t)
                continue
            text = open(s, encoding='utf-8').read()

            def ok(name):
                return name in known
            # <item name="android:X"> and <attr name="android:X"/> naming unknown attributes
            text = re.sub(r'\s*<item name="android:([A-Za-z0-9_]+)"[^>]*>[^<]*</item>',
                          lambda m: m.group(0) if ok(m.group(1)) else '', text)
            text = re.sub(r'\s*<attr name="android:([A-Za-z0-9_]+)"\s*/>',
                          lambda m: m.group(0) if ok(m.group(1)) else '', text)
            # XML attributes android:X="..." naming unknown attributes
            text = re.sub(r'\s android:([A-Za-z0-9_]+)="[^"]*"',
                          lambda m: m.group(0) if ok(m.group(1)) else '', text)
            # items whose value points at an unknown framework resource
            def value_ok(m):
                ref = re.search(r'[?@]android:(?:attr/|color/|dimen/|style/|drawable/|string/)?([A-Za-z0-9_.]+)', m.group(0))
                return m.group(0) if not ref or ok(ref.group(1)) else ''
            text = re.sub(r'\s*<item[^>]*>\s*[?@]android:[^<]*</item>', value_ok, text)
            # aapt2 forms that Debian's aapt lacks: <id/> tags, macros, an attribute named twice
            text = re.sub(r'<id name="([^"]+)"\s*/>', r'<item type="id" name="\1"/>', text)
            text = re.sub(r'<id name="([^"]+)">\s*</id>', r'<item type="id" name="\1"/>', text)
            for _ in range(3):
                text = re.sub(r'@macro/([A-Za-z0-9_.]+)', lambda m: macros.get(m.group(1), m.group(0)), text)
            text = re.sub(r'\s*<macro name="[^"]+">[^<]*</macro>', '', text)
            text = re.sub(r'<dimen name="([^"]+)">([0-9.]+%)</dimen>', r'<item type="dimen" format="fraction" name="\1">\2</item>', text)
            text = re.sub(r'<attr format="[^"]*" name="(android:[^"]+)"', r'<attr name="\1"', text)
            if not rel_dir.startswith('values'):
                text = re.sub(r'"@id/', '"@+id/', text)
            text = re.sub(r'(<declare-styleable[^>]*>)(.*?)(</declare-styleable>)', dedupe_attrs, text, flags=re.S)
            open(t, 'w', encoding='utf-8').write(text)


def listed_aars():
    """The AAR files that pom.xml lists now (target/aars may still hold ones an older pom listed)."""
    pom = open(os.path.join(base, 'pom.xml'), encoding='utf-8').read()
    return {'%s-%s.aar' % (a, v) for a, v in
            re.findall(r'<artifactId>([^<]+)</artifactId><version>([^<]+)</version><type>aar</type>', pom)}


def unpack_aars():
    aars = os.path.join(target, 'aars')
    listed = listed_aars()
    classes = os.path.join(target, 'classes')
    os.makedirs(classes, exist_ok=True)
    res_dirs, packages = [], []
    known = None
    for name in sorted(os.listdir(aars)) if os.path.isdir(aars) else []:
        if name not in listed:
            continue
        aar = os.path.join(aars, name)
        out = os.path.join(target, 'aar', name[:-4])
        stamp = os.path.join(out, '.stamp')
        if not (os.path.exists(stamp) and os.path.getmtime(stamp) >= os.path.getmtime(aar)):
            shutil.rmtree(out, ignore_errors=True)
            with zipfile.ZipFile(aar) as z:
                z.extractall(out)
            for jar in [os.path.join(out, 'classes.jar')] + [os.path.join(out, 'libs', j) for j in
                                                            (os.listdir(os.path.join(out, 'libs')) if os.path.isdir(os.path.join(out, 'libs')) else [])]:
                if os.path.exists(jar):
                    with zipfile.ZipFile(jar) as z:
                        z.extractall(classes)
            if os.path.isdir(os.path.join(out, 'res')):
                if known is None:
                    known = public_android_attrs()
                filter_res(os.path.join(out, 'res'), os.path.join(out, 'res-filtered'), known)
            open(stamp, 'w').close()
        if os.path.isdir(os.path.join(out, 'res-filtered')):
            res_dirs.append(os.path.join(out, 'res-filtered'))
        manifest = os.path.join(out, 'AndroidManifest.xml')
        if os.path.exists(manifest):
            m = re.search(r'package="([^"]+)"', open(manifest, encoding='utf-8').read())
            if m and m.group(1) not in KEPT_R and os.path.exists(os.path.join(out, 'R.txt')) and \
                    os.path.getsize(os.path.join(out, 'R.txt')) > 0:
                packages.append(m.group(1))
    return res_dirs, packages


def aapt_manifest():
    """The manifest as aapt gets it: its foregroundServiceType values less the types the API 29 framework lacks
    (Robolectric reads src/main/AndroidManifest.xml itself)."""
    text = re.sub(r'android:foregroundServiceType="([^"]*)"',
                  lambda m: 'android:foregroundServiceType="%s"' % '|'.join(
                      t for t in m.group(1).split('|') if t in API29_SERVICE_TYPES),
                  open(os.path.join(base, 'src/main/AndroidManifest.xml'), encoding='utf-8').read())
    out = os.path.join(target, 'aapt-manifest', 'AndroidManifest.xml')
    os.makedirs(os.path.dirname(out), exist_ok=True)
    open(out, 'w', encoding='utf-8').write(text)
    return out


def run_aapt(res_dirs, packages):
    gen = os.path.join(target, 'generated-sources', 'r')
    shutil.rmtree(gen, ignore_errors=True)
    os.makedirs(gen)
    manifest = aapt_manifest()
    cmd = ['aapt', 'package', '-f', '-m', '--auto-add-overlay',
           '-M', manifest, '-I', FRAMEWORK, '-J', gen, '-F', os.path.join(target, 'resources.ap_'),
           '--extra-packages', ':'.join(p for p in APP_R_PACKAGES + sorted(set(packages)) if p != APP_PACKAGE)]
    for r in [os.path.join(base, 'src/main/res')] + res_dirs:
        if os.path.isdir(r):
            cmd += ['-S', r]
    cmd += ['-A', merged_assets()]
    p = subprocess.run(cmd, capture_output=True, text=True)
    if p.returncode != 0:
        sys.stderr.write(p.stdout + p.stderr)
        sys.exit('aapt failed')
    alias_dropped_styleables(gen)


def merged_assets():
    """The app's assets with the listed AARs' assets under them (as Android's asset merge does; the app's win)."""
    out = os.path.join(target, 'merged-assets')
    shutil.rmtree(out, ignore_errors=True)
    listed = {n[:-4] for n in listed_aars()}
    sources = [os.path.join(target, 'aar', n, 'assets') for n in sorted(listed)] + [os.path.join(base, 'src/main/assets')]
    for src in sources:
        if os.path.isdir(src):
            shutil.copytree(src, out, dirs_exist_ok=True)
    os.makedirs(out, exist_ok=True)
    return out


def alias_dropped_styleables(gen):
    """Styleable indexes of framework attributes newer than API 29 (dropped by filter_res, e.g. android:lStar) are
    still read by the libraries' code: each gets the index of the library's own attribute of the same name."""
    for d, _, files in os.walk(gen):
        for f in files:
            if f != 'R.java':
                continue
            path = os.path.join(d, f)
            text = open(path, encoding='utf-8').read()
            have = set(re.findall(r'public static (?:final )?int (\w+)\s*=', text))
            extra = []
            for name, value in re.findall(r'public static (?:final )?int (\w+?_lStar)\s*=\s*(\d+);', text):
                alias = name[:-len('_lStar')] + '_android_lStar'
                if not name.endswith('_android_lStar') and alias not in have:
                    extra.append('        public static final int %s = %s;\n' % (alias, value))
            if extra:
                i = text.index('public static final class styleable {') + len('public static final class styleable {\n')
                open(path, 'w', encoding='utf-8').write(text[:i] + ''.join(extra) + text[i:])


def write_test_config():
    d = os.path.join(target, 'test-classes', 'com', 'android', 'tools')
    os.makedirs(d, exist_ok=True)
    with open(os.path.join(d, 'test_config.properties'), 'w') as f:
        f.write('android_resource_apk=%s\n' % os.path.join(target, 'resources.ap_'))
        f.write('android_merged_manifest=%s\n' % os.path.join(base, 'src/main/AndroidManifest.xml'))
        f.write('android_merged_assets=%s\n' % os.path.join(target, 'merged-assets'))
        f.write('android_custom_package=%s\n' % APP_PACKAGE)


layout_sources()
res, pkgs = unpack_aars()
run_aapt(res, pkgs)
write_test_config()
