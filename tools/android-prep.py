#!/usr/bin/env python3
"""Android build step for a Maven build without the Android SDK (run by exec-maven-plugin
in generate-sources).  For the AARs Maven resolved (lists written by dependency:build-classpath):

 1. unpacks every AAR's classes.jar (and libs/*.jar) into target/classes (test-scoped AARs:
    target/test-classes), so kotlinc, javac and surefire see them without any class-path trick;
 2. copies every AAR's res/ through small aapt2->aapt1 syntax shims (<id>, <macro>, percent
    dimens, formats on framework attrs in styleables, @id references);
 3. builds target/android/framework-ext.apk: the public framework resources that Android 15
    (android-all's android.R classes) has and Debian's API-29 framework-res.apk lacks
    (android:lStar, windowSplashScreen*, system_accent1_* ...), with their real ids, so aapt v1
    can link library resources that use them; it is given to aapt before framework-res.apk;
    (1 also points a class's support-library references at androidx, as the jetifier does, for
    libraries served only on the support library: SUPPORT_TO_ANDROIDX)
 4. merges the manifests (a small subset of the AGP merger), runs aapt v1 -> resources.ap_
    (binary resources for Robolectric) + R.java of the app + R.txt;
 5. writes R.java for every library package (its own R.txt symbols, final ids of the app);
 6. writes com/android/tools/test_config.properties on the test class path.
"""
import argparse, collections, hashlib, io, os, re, shutil, struct, subprocess, sys, zipfile
import xml.etree.ElementTree as ET

ANDROID_NS = 'http://schemas.android.com/apk/res/android'
TOOLS_NS = 'http://schemas.android.com/tools'
A = '{%s}' % ANDROID_NS


def log(msg):
    print('[android-prep] ' + msg, flush=True)


def read_list(path):
    s = open(path).read().strip()
    return [p for p in re.split(r'[:\n]', s) if p] if s else []


# ---------------------------------------------------------------- 1. classes
# jetifier's mapping for the support-library types that the unpacked classes use
SUPPORT_TO_ANDROIDX = [(b'android/support/annotation/', b'androidx/annotation/'),
                       (b'android/support/v7/widget/', b'androidx/appcompat/widget/')]


def jetify(data):
    """The class file with its constant pool's support-library names pointed at androidx."""
    if b'android/support/' not in data:
        return data
    out, pos = bytearray(data[:10]), 10
    count, i = struct.unpack('>H', data[8:10])[0], 1
    while i < count:
        tag = data[pos]
        if tag == 1:
            n = struct.unpack('>H', data[pos + 1:pos + 3])[0]
            text = data[pos + 3:pos + 3 + n]
            for old, new in SUPPORT_TO_ANDROIDX:
                text = text.replace(old, new)
            out += bytes([1]) + struct.pack('>H', len(text)) + text
            pos += 3 + n
        else:
            size = {3: 5, 4: 5, 5: 9, 6: 9, 7: 3, 8: 3, 16: 3, 19: 3, 20: 3, 15: 4}.get(tag, 5)
            out += data[pos:pos + size]
            pos += size
            i += 1 if tag in (5, 6) else 0
        i += 1
    return bytes(out + data[pos:])


def unpack_classes(aar, z, dest, services, written):
    names = [n for n in z.namelist() if n == 'classes.jar' or (n.startswith('libs/') and n.endswith('.jar'))]
    for n in names:
        with zipfile.ZipFile(io.BytesIO(z.read(n))) as jar:
            for e in jar.infolist():
                en = e.filename
                if e.is_dir() or en.endswith('module-info.class') or en.startswith('META-INF/versions/') \
                        or en.upper().startswith('META-INF/MANIFEST') or re.match(r'META-INF/.*\.(SF|RSA|DSA)$', en):
                    continue
                if en.startswith('META-INF/services/'):
                    services[(dest, en)].append(jar.read(en).decode('utf-8'))
                    continue
                out = os.path.join(dest, en)
                written.add(os.path.abspath(out))
                os.makedirs(os.path.dirname(out), exist_ok=True)
                with open(out, 'wb') as f:
                    f.write(jetify(jar.read(e)) if en.endswith('.class') else jar.read(e))


# ---------------------------------------------------------------- 2. resources
def fix_values(s, macros):
    s = re.sub(r'<macro name="[^"]+">.*?</macro>', '', s, flags=re.S)
    s = re.sub(r'<id name="([^"]+)"\s*/>', r'<item type="id" name="\1"/>', s)
    s = re.sub(r'<id name="([^"]+)"\s*>\s*</id>', r'<item type="id" name="\1"/>', s)
    s = re.sub(r'<dimen name="([^"]+)">\s*([-\d.]+%p?)\s*</dimen>',
               r'<item name="\1" type="dimen" format="fraction">\2</item>', s)
    s = re.sub(r'<dimen name="([^"]+)">\s*(-?\d*\.?\d+)\s*</dimen>',
               r'<item name="\1" type="dimen" format="float">\2</item>', s)

    def dedupe(m):
        seen = set()

        def one(a):
            if a.group(1) in seen:
                return ''
            seen.add(a.group(1))
            return a.group(0)
        return re.sub(r'<attr name="([^"]+)"\s*/>', one, m.group(0))
    s = re.sub(r'<attr\s[^>]*?name="android:([^"]+)"[^>]*?/>', r'<attr name="android:\1"/>', s)
    s = re.sub(r'<declare-styleable\b.*?</declare-styleable>', dedupe, s, flags=re.S)
    return s


def collect_macros(resdir, macros):
    for root, _, fs in os.walk(resdir):
        if os.path.basename(root).startswith('values'):
            for f in fs:
                if f.endswith('.xml'):
                    s = open(os.path.join(root, f), encoding='utf-8').read()
                    for m in re.finditer(r'<macro name="([^"]+)">(.*?)</macro>', s, re.S):
                        macros[m.group(1)] = m.group(2).strip()


def copy_res(src, dst, macros):
    """Copy a res/ tree through the aapt2->aapt1 shims. Returns False if it has no files."""
    files = [(r, f) for r, _, fs in os.walk(src) for f in fs]
    if not files:
        return False
    ids, navs = set(), set()
    for root, f in files:
        p = os.path.join(root, f)
        q = os.path.join(dst, os.path.relpath(p, src))
        if os.path.basename(root) == 'navigation':  # aapt1 has no navigation type: compiled as xml, aliased below
            q = os.path.join(dst, 'xml', f)
            navs.add(f[:-4])
        os.makedirs(os.path.dirname(q), exist_ok=True)
        if f.endswith('.xml'):
            s = open(p, encoding='utf-8').read()
            if os.path.basename(root).startswith('values'):
                s = fix_values(s, macros)
            s = re.sub(r'@macro/([\w.]+)', lambda m: macros[m.group(1)], s)
            ids.update(re.findall(r'"@\+?id/([\w.]+)"', s))
            open(q, 'w', encoding='utf-8').write(s)
        else:
            shutil.copyfile(p, q)
    if ids:  # aapt1 does not create ids that are only referenced as @id/x before their @+id/x
        os.makedirs(os.path.join(dst, 'values'), exist_ok=True)
        with open(os.path.join(dst, 'values', 'zz-referenced-ids.xml'), 'w') as f:
            f.write('<resources>\n' + ''.join(f'  <item type="id" name="{i}"/>\n' for i in sorted(ids)) + '</resources>\n')
    if navs:
        os.makedirs(os.path.join(dst, 'values'), exist_ok=True)
        with open(os.path.join(dst, 'values', 'zz-navigation.xml'), 'w') as f:
            f.write('<resources>\n' + ''.join(f'  <item type="navigation" name="{n}">@xml/{n}</item>\n' for n in sorted(navs)) + '</resources>\n')
    return True


# ---------------------------------------------------------------- 3. framework extension
def build_framework_ext(android_jar, framework_res, javap, aapt, out):
    apk = os.path.join(out, 'framework-ext.apk')
    if os.path.exists(apk):
        return apk
    work = os.path.join(out, 'framework-ext')
    shutil.rmtree(work, ignore_errors=True)
    os.makedirs(os.path.join(work, 'res', 'values'))
    with zipfile.ZipFile(android_jar) as z:
        classes = sorted({n[:-6].replace('/', '.') for n in z.namelist()
                          if re.fullmatch(r'android/R\$[a-z]+\.class', n) and 'styleable' not in n})
    txt = subprocess.run([javap, '-constants', '-cp', android_jar] + classes,
                         check=True, capture_output=True, text=True).stdout
    new = collections.defaultdict(dict)
    cur = None
    for line in txt.splitlines():
        m = re.search(r'class android\.R\$(\w+)', line)
        if m:
            cur = m.group(1)
            continue
        m = re.search(r'public static final int (\w+) = (-?\d+);', line)
        if m and cur:
            new[cur][m.group(1)] = int(m.group(2)) & 0xffffffff
    dump = subprocess.run([aapt, 'dump', 'resources', framework_res], capture_output=True, text=True).stdout
    old = collections.defaultdict(set)
    for m in re.finditer(r'spec resource 0x(\w{8}) android:(\w+)/(\S+):', dump):
        old[m.group(2)].add(m.group(3))
    fmt = 'reference|string|integer|boolean|color|float|dimension|fraction'
    make = {
        'attr': lambda n: f'<attr name="{n}" format="{fmt}"/>',
        'color': lambda n: f'<color name="{n}">#00000000</color>',
        'dimen': lambda n: f'<dimen name="{n}">0dp</dimen>',
        'string': lambda n: f'<string name="{n}">{n}</string>',
        'id': lambda n: f'<item type="id" name="{n}"/>',
        'integer': lambda n: f'<integer name="{n}">0</integer>',
        'bool': lambda n: f'<bool name="{n}">false</bool>',
        'drawable': lambda n: f'<drawable name="{n}">#00000000</drawable>',
        'style': lambda n: f'<style name="{n}" parent=""/>',
    }
    vals, pub = [], []
    for t, d in new.items():
        if t not in make:
            continue
        for n, v in sorted(d.items(), key=lambda x: x[1]):
            name = n.replace('_', '.') if t == 'style' else n
            if n in old[t] or name in old[t] or (v >> 24) != 1:
                continue
            vals.append(make[t](name))
            pub.append(f'<public type="{t}" name="{name}" id="0x{v:08x}"/>')
    with open(os.path.join(work, 'res', 'values', 'values.xml'), 'w') as f:
        f.write('<resources>\n' + '\n'.join(vals) + '\n</resources>\n')
    with open(os.path.join(work, 'res', 'values', 'public.xml'), 'w') as f:
        f.write('<resources>\n' + '\n'.join(pub) + '\n</resources>\n')
    with open(os.path.join(work, 'AndroidManifest.xml'), 'w') as f:
        f.write(f'<manifest xmlns:android="{ANDROID_NS}" package="android"/>\n')
    subprocess.run([aapt, 'package', '-x', '-f', '-M', os.path.join(work, 'AndroidManifest.xml'),
                    '-S', os.path.join(work, 'res'), '-F', apk], check=True)
    log(f'framework-ext.apk: {len(pub)} framework resources newer than {os.path.basename(framework_res)}')
    return apk


# ---------------------------------------------------------------- 4. manifest
def merge_manifests(app_manifest, libs, package, out):
    ET.register_namespace('android', ANDROID_NS)
    ET.register_namespace('tools', TOOLS_NS)
    tree = ET.parse(app_manifest)
    root = tree.getroot()
    if not root.get('package'):
        root.set('package', package)
    app = root.find('application')
    if app is None:
        app = ET.SubElement(root, 'application')
    removed = set()
    for e in root.iter():
        if e.get('{%s}node' % TOOLS_NS) == 'remove' and e.get(A + 'name'):
            removed.add(e.get(A + 'name'))
    for parent in [root, app]:
        for e in list(parent):
            if e.get('{%s}node' % TOOLS_NS) == 'remove':
                parent.remove(e)
    have = {(e.tag, e.get(A + 'name')): e for e in list(app) + list(root)}

    def resolve(name, libpkg):
        if name and name.startswith('.'):
            return libpkg + name
        return name
    for libpkg, lib_manifest in libs:
        try:
            lroot = ET.parse(lib_manifest).getroot()
        except ET.ParseError:
            continue
        for e in lroot:
            if e.tag in ('uses-permission', 'permission', 'uses-feature', 'queries') and e.get(A + 'name') not in removed:
                key = (e.tag, e.get(A + 'name'))
                if key not in have or e.tag == 'queries':
                    root.insert(list(root).index(app), e)
                    have[key] = e
        lapp = lroot.find('application')
        if lapp is None:
            continue
        for e in lapp:
            if e.get(A + 'name'):
                e.set(A + 'name', resolve(e.get(A + 'name'), libpkg))
            name = e.get(A + 'name')
            if name in removed:
                continue
            key = (e.tag, name)
            if key in have:  # same component from several libraries: merge children (meta-data)
                known = {c.get(A + 'name') for c in have[key]}
                for c in e:
                    if c.get(A + 'name') not in known and c.get(A + 'name') not in removed:
                        have[key].append(c)
                continue
            app.append(e)
            have[key] = e
    s = ET.tostring(root, encoding='unicode').replace('${applicationId}', package)
    with open(out, 'w', encoding='utf-8') as f:
        f.write('<?xml version="1.0" encoding="utf-8"?>\n' + s)


# ---------------------------------------------------------------- 5. R classes
def read_rtxt(path):
    syms = {}
    for line in open(path):
        p = line.split(None, 3)
        if len(p) == 4:
            syms[(p[1], p[2])] = (p[0], p[3].strip())
    return syms


def write_r(pkg, syms, gen, only=None):
    """syms: (type,name)->(javatype,value) of the app; only: the library's R.txt symbols."""
    by_type = collections.defaultdict(list)
    missing = 0
    for (t, n), (jt, v) in (only.items() if only is not None else syms.items()):
        if only is not None:
            if (t, n) in syms:
                jt, v = syms[(t, n)]
            else:  # resource the library declares but the app table lacks: keep the class linkable
                missing += 1
                v = '{ }' if jt == 'int[]' else '0'
        by_type[t].append((jt, n, v))
    d = os.path.join(gen, *pkg.split('.'))
    os.makedirs(d, exist_ok=True)
    with open(os.path.join(d, 'R.java'), 'w') as f:
        f.write(f'package {pkg};\n\npublic final class R {{\n  private R() {{}}\n')
        for t in sorted(by_type):
            f.write(f'  public static final class {t} {{\n    private {t}() {{}}\n')
            for jt, n, v in sorted(by_type[t], key=lambda x: x[1]):
                if jt == 'int[]':
                    v = '{ ' + v.strip('{} ') + ' }'
                f.write(f'    public static final {jt} {n} = {v};\n')
            f.write('  }\n')
        f.write('}\n')
    return missing


# ---------------------------------------------------------------- type-id permutation
# aapt v1 aborts with "First type is not attr!" unless attr is type 0x01.  When the app's
# public.xml pins attr elsewhere (e.g. 0x7f04xxxx, as aapt2 numbers types alphabetically), aapt
# gets a public.xml with the two type ids swapped, and its output is swapped back here.
def plan_type_swap(app_res):
    pinned = {}
    files = []
    for root, _, fs in os.walk(app_res):
        for f in fs:
            if f == 'public.xml':
                p = os.path.join(root, f)
                files.append(p)
                for m in re.finditer(r'<public\s[^>]*>', open(p, encoding='utf-8').read()):
                    t = re.search(r'type="(\w+)"', m.group(0))
                    i = re.search(r'id="0x(\w+)"', m.group(0))
                    if t and i and int(i.group(1), 16) >> 24 == 0x7f:
                        pinned.setdefault(t.group(1), set()).add((int(i.group(1), 16) >> 16) & 0xff)
    for t, ids in pinned.items():
        if len(ids) > 1:
            sys.exit(f'public.xml pins type {t} to several type ids: {sorted(ids)}')
    a = next(iter(pinned.get('attr', {1})))
    if a == 1:
        if any(1 in v for t, v in pinned.items() if t != 'attr'):
            sys.exit('public.xml pins a non-attr type to type id 0x01; pin attr too (aapt v1 needs attr first)')
        return None
    swap = {1: a, a: 1}
    for p in files:  # rewrite the copy that aapt reads
        s = open(p, encoding='utf-8').read()
        s = re.sub(r'id="0x7f([0-9a-fA-F]{2})([0-9a-fA-F]{4})"',
                   lambda m: 'id="0x7f%02x%s"' % (swap.get(int(m.group(1), 16), int(m.group(1), 16)), m.group(2)), s)
        open(p, 'w', encoding='utf-8').write(s)
    return swap


def _map_id(v, swap):
    if v >> 24 == 0x7f:
        t = (v >> 16) & 0xff
        if t in swap:
            return (v & 0xff00ffff) | (swap[t] << 16)
    return v


def _remap_value(buf, off, swap):  # Res_value at off: size(2) res0(1) dataType(1) data(4)
    if buf[off + 3] in (0x01, 0x02, 0x07, 0x08):
        struct.pack_into('<I', buf, off + 4, _map_id(struct.unpack_from('<I', buf, off + 4)[0], swap))


def _remap_arsc(buf, swap):
    pos = struct.unpack_from('<H', buf, 2)[0]
    while pos < len(buf):
        ctype, hsize, csize = struct.unpack_from('<HHI', buf, pos)
        if ctype == 0x0200:  # package
            type_strings = pos + struct.unpack_from('<I', buf, pos + 268)[0]
            count = struct.unpack_from('<I', buf, type_strings + 8)[0]
            flags_off = type_strings + 16
            struct.pack_into('<I', buf, flags_off, struct.unpack_from('<I', buf, flags_off)[0] & ~1)  # not sorted
            offs = type_strings + struct.unpack_from('<H', buf, type_strings + 2)[0]
            for a, b in swap.items():
                if a < b and b <= count:
                    oa, ob = offs + 4 * (a - 1), offs + 4 * (b - 1)
                    va, vb = struct.unpack_from('<I', buf, oa)[0], struct.unpack_from('<I', buf, ob)[0]
                    struct.pack_into('<I', buf, oa, vb)
                    struct.pack_into('<I', buf, ob, va)
            p = pos + hsize
            while p < pos + csize:
                t2, h2, c2 = struct.unpack_from('<HHI', buf, p)
                if t2 in (0x0201, 0x0202):
                    buf[p + 8] = swap.get(buf[p + 8], buf[p + 8])
                if t2 == 0x0201:
                    flags = buf[p + 9]
                    count, start = struct.unpack_from('<II', buf, p + 12)
                    if flags & 0x01:
                        sys.exit('sparse resource types are not supported')
                    for i in range(count):
                        eo = struct.unpack_from('<I', buf, p + h2 + 4 * i)[0]
                        if eo == 0xffffffff:
                            continue
                        e = p + start + eo
                        esize, eflags = struct.unpack_from('<HH', buf, e)
                        if eflags & 0x0001:  # bag: parent, count, maps
                            parent, n = struct.unpack_from('<II', buf, e + 8)
                            struct.pack_into('<I', buf, e + 8, _map_id(parent, swap))
                            maps = []
                            for k in range(n):
                                mo = e + esize + 12 * k
                                struct.pack_into('<I', buf, mo, _map_id(struct.unpack_from('<I', buf, mo)[0], swap))
                                _remap_value(buf, mo + 4, swap)
                                maps.append(bytes(buf[mo:mo + 12]))
                            maps.sort(key=lambda m: struct.unpack_from('<I', m, 0)[0])
                            buf[e + esize:e + esize + 12 * n] = b''.join(maps)
                        else:
                            _remap_value(buf, e + esize, swap)
                p += c2
        pos += csize


def _remap_xml(buf, swap):
    pos = struct.unpack_from('<H', buf, 2)[0]
    while pos < len(buf):
        ctype, hsize, csize = struct.unpack_from('<HHI', buf, pos)
        if ctype == 0x0180:  # resource map
            for o in range(pos + hsize, pos + csize, 4):
                struct.pack_into('<I', buf, o, _map_id(struct.unpack_from('<I', buf, o)[0], swap))
        elif ctype == 0x0102:  # start element
            ext = pos + hsize
            astart, asize, acount = struct.unpack_from('<HHH', buf, ext + 8)
            for k in range(acount):
                _remap_value(buf, ext + astart + k * asize + 12, swap)
        elif ctype == 0x0104:  # cdata
            _remap_value(buf, pos + hsize + 4, swap)
        pos += csize


def remap_apk(apk, swap):
    tmp = apk + '.tmp'
    with zipfile.ZipFile(apk) as zin, zipfile.ZipFile(tmp, 'w') as zout:
        for info in zin.infolist():
            data = bytearray(zin.read(info))
            if info.filename == 'resources.arsc':
                _remap_arsc(data, swap)
            elif info.filename.endswith('.xml') and data[:2] == b'\x03\x00':
                _remap_xml(data, swap)
            zout.writestr(info, bytes(data))
    os.replace(tmp, apk)


def remap_text(path, swap):
    s = open(path).read()
    s = re.sub(r'0x7f([0-9a-f]{2})([0-9a-f]{4})',
               lambda m: '0x7f%02x%s' % (swap.get(int(m.group(1), 16), int(m.group(1), 16)), m.group(2)), s)
    open(path, 'w').write(s)


# ---------------------------------------------------------------- main
def main():
    ap = argparse.ArgumentParser()
    for a in ('package', 'manifest', 'res', 'assets', 'framework', 'android-jar', 'aars-main', 'aars-all',
              'out', 'gen', 'classes', 'test-classes'):
        ap.add_argument('--' + a, required=a not in ('assets',))
    ap.add_argument('--aapt', default='aapt')
    ap.add_argument('--javap', default='javap')
    ap.add_argument('--min-sdk', default='24')
    ap.add_argument('--target-sdk', default='35')
    ap.add_argument('--r-mode', default='rtxt', choices=['rtxt', 'extra-packages'])
    o = ap.parse_args()

    for tool in (o.aapt,):
        if not shutil.which(tool):
            sys.exit(f'{tool} not found: apt-get install aapt android-framework-res')
    if not os.path.exists(o.framework):
        sys.exit(f'{o.framework} not found: apt-get install android-framework-res')
    main_aars, all_aars = read_list(o.aars_main), read_list(o.aars_all)
    test_only = set(all_aars) - set(main_aars)
    os.makedirs(o.out, exist_ok=True)

    # stamp: skip the unpack when the AAR set and this script did not change
    stamp_src = '\n'.join(all_aars) + open(__file__, 'rb').read().decode('utf-8', 'replace')
    stamp = hashlib.sha256(stamp_src.encode()).hexdigest()
    stamp_file = os.path.join(o.out, 'aars.stamp')
    libs_dir = os.path.join(o.out, 'libs')
    unpack = not (os.path.exists(stamp_file) and open(stamp_file).read() == stamp
                  and os.path.isdir(o.classes) and os.path.exists(os.path.join(o.out, 'aar-class-files.txt')))
    libs = []  # (name, pkg, dir) in overlay priority order
    if unpack:
        shutil.rmtree(libs_dir, ignore_errors=True)
        for d in (o.classes, o.test_classes):
            shutil.rmtree(d, ignore_errors=True)
        services = collections.defaultdict(list)
        written = set()
        for i, aar in enumerate(all_aars):
            name = os.path.basename(aar)[:-4]
            d = os.path.join(libs_dir, f'{i:03d}-{name}')
            os.makedirs(d)
            with zipfile.ZipFile(aar) as z:
                unpack_classes(aar, z, o.test_classes if aar in test_only else o.classes, services, written)
                for n in z.namelist():
                    if (n.startswith('res/') or n.startswith('assets/') or n in ('R.txt', 'AndroidManifest.xml')) \
                            and not n.endswith('/'):
                        z.extract(n, os.path.join(d, 'raw'))
        for (dest, en), parts in services.items():
            p = os.path.join(dest, en)
            written.add(os.path.abspath(p))
            os.makedirs(os.path.dirname(p), exist_ok=True)
            with open(p, 'w') as f:
                f.write('\n'.join(x.strip() for x in parts) + '\n')
        with open(os.path.join(o.out, 'aar-class-files.txt'), 'w') as f:
            f.write('\n'.join(sorted(written)) + '\n')
        log(f'unpacked {len(all_aars)} AARs ({len(test_only)} test-scoped)')
    else:
        # target/classes holds the AAR classes AND this module's own output. Remove the latter, so
        # that kapt (which must see target/classes for the AAR classes) never sees stale Hilt/Room
        # output of an earlier build; kotlinc and javac recompile everything anyway.
        keep = set(open(os.path.join(o.out, 'aar-class-files.txt')).read().split('\n'))
        removed = 0
        for d in (o.classes, o.test_classes):
            for root, _, fs in os.walk(d):
                for f in fs:
                    p = os.path.abspath(os.path.join(root, f))
                    if p not in keep:
                        os.remove(p)
                        removed += 1
        log(f'AAR classes up to date; removed {removed} files of the previous build from the class dirs')
    for d in sorted(os.listdir(libs_dir)):
        mf = os.path.join(libs_dir, d, 'raw', 'AndroidManifest.xml')
        pkg = re.search(r'package="([^"]+)"', open(mf).read()).group(1) if os.path.exists(mf) else None
        libs.append((d, pkg, os.path.join(libs_dir, d)))

    # resources (always redone: cheap, and the app's res may have changed)
    res_root = os.path.join(o.out, 'res')
    shutil.rmtree(res_root, ignore_errors=True)
    macros = {}
    for _, _, d in libs:
        collect_macros(os.path.join(d, 'raw', 'res'), macros)
    collect_macros(o.res, macros)
    res_dirs = []
    if copy_res(o.res, os.path.join(res_root, '000-app'), macros):
        res_dirs.append(os.path.join(res_root, '000-app'))
    for name, _, d in libs:
        dst = os.path.join(res_root, name)
        if copy_res(os.path.join(d, 'raw', 'res'), dst, macros):
            res_dirs.append(dst)
    assets = os.path.join(o.out, 'assets')
    shutil.rmtree(assets, ignore_errors=True)
    for src in ([o.assets] if o.assets else []) + [os.path.join(d, 'raw', 'assets') for _, _, d in libs]:
        if src and os.path.isdir(src):
            shutil.copytree(src, assets, dirs_exist_ok=True)

    swap = plan_type_swap(os.path.join(res_root, '000-app'))
    fw_ext = build_framework_ext(o.android_jar, o.framework, o.javap, o.aapt, o.out)
    manifest = os.path.join(o.out, 'AndroidManifest.xml')
    merge_manifests(o.manifest, [(p, os.path.join(d, 'raw', 'AndroidManifest.xml')) for _, p, d in libs
                                 if p and os.path.exists(os.path.join(d, 'raw', 'AndroidManifest.xml'))],
                    o.package, manifest)

    lib_pkgs = []
    for _, p, d in libs:
        rt = os.path.join(d, 'raw', 'R.txt')
        if p and os.path.exists(rt) and os.path.getsize(rt) > 0 and p != o.package and p not in lib_pkgs:
            lib_pkgs.append(p)
    shutil.rmtree(o.gen, ignore_errors=True)
    os.makedirs(o.gen)
    apk = os.path.join(o.out, 'resources.ap_')
    cmd = [o.aapt, 'package', '-f', '-m', '--auto-add-overlay', '--no-crunch',
           '--min-sdk-version', o.min_sdk, '--target-sdk-version', o.target_sdk,
           '-M', manifest, '-I', fw_ext, '-I', o.framework, '-J', o.gen, '-F', apk,
           '--output-text-symbols', o.out, '--custom-package', o.package]
    for d in res_dirs:
        cmd += ['-S', d]
    if os.path.isdir(assets):
        cmd += ['-A', assets]
    if o.r_mode == 'extra-packages':
        cmd += ['--extra-packages', ':'.join(lib_pkgs)]
    r = subprocess.run(cmd, capture_output=True, text=True)
    noise = re.compile(r'^ResourceType W .*(entry count inconsistent|is beyond type entryCount)')
    msgs = [l for l in (r.stdout + r.stderr).splitlines() if l.strip() and not noise.match(l)]
    if msgs:
        print('\n'.join(msgs), file=sys.stderr)
    if r.returncode:
        sys.exit(f'aapt failed ({r.returncode})')

    if swap:
        remap_apk(apk, swap)
        remap_text(os.path.join(o.out, 'R.txt'), swap)
        for root, _, fs in os.walk(o.gen):
            for f in fs:
                remap_text(os.path.join(root, f), swap)
        log(f'type ids swapped after aapt: {swap} (public.xml pins attr to 0x7f{swap[1]:02x})')

    if o.r_mode == 'rtxt':
        app_syms = read_rtxt(os.path.join(o.out, 'R.txt'))
        missing = 0
        for _, p, d in libs:
            rt = os.path.join(d, 'raw', 'R.txt')
            if p in lib_pkgs:
                lib_pkgs.remove(p)
                missing += write_r(p, app_syms, o.gen, read_rtxt(rt))
        if missing:
            log(f'warning: {missing} library R.txt symbols are not in the resource table (ids 0)')

    cfg_dir = os.path.join(o.test_classes, 'com', 'android', 'tools')
    os.makedirs(cfg_dir, exist_ok=True)
    with open(os.path.join(cfg_dir, 'test_config.properties'), 'w') as f:
        f.write(f'android_merged_manifest={os.path.abspath(manifest)}\n'
                f'android_resource_apk={os.path.abspath(apk)}\n'
                f'android_merged_assets={os.path.abspath(assets)}\n'
                f'android_custom_package={o.package}\n')
    with open(stamp_file, 'w') as f:
        f.write(stamp)
    log(f'resources.ap_ from {len(res_dirs)} res folders; R classes in {o.gen}')


if __name__ == '__main__':
    main()
