#!/usr/bin/env python3
"""Build step run by Maven before compiling (generate-sources).

1. Unpacks the AARs that maven-dependency-plugin copied to target/aars: classes onto target/classes, res/ compiled by
   aapt2 into target/aapt/<aar>.zip.
2. Writes target/aapt/ids.txt from the checked-in R files, so that every id they hold keeps its value (--stable-ids).
3. Compiles src/main/res and links it with the AARs' resources against the framework: target/aapt/resources.ap_ and
   the R classes in target/generated-sources/aapt.
4. Copies the sources that are in the build (all of src/main/java less the list in build/excluded.txt and the
   checked-in R$*.java pieces whose class the generated R of their package holds) to target/included-sources, and
   stubs/ (less the list's stubs/... lines) to target/included-stubs.
Arguments: the framework apk, the build folder (target), the list of files left out (build/excluded.txt).
"""
import os, re, shutil, subprocess, sys, zipfile

FRAMEWORK = sys.argv[1] if len(sys.argv) > 1 else '/usr/share/android-framework-res/framework-res.apk'
TARGET = sys.argv[2] if len(sys.argv) > 2 else 'target'
EXCLUDED = sys.argv[3] if len(sys.argv) > 3 else 'build/excluded.txt'
APP_PACKAGE = 'com.vivo.health.healthresearch'
SRC = 'src/main/java'
AAPT = os.path.join(TARGET, 'aapt')
GEN = os.path.join(TARGET, 'generated-sources', 'aapt')
INCLUDED = os.path.join(TARGET, 'included-sources')
CLASSES = os.path.join(TARGET, 'classes')
STUBS = os.path.join(TARGET, 'included-stubs')


def run(*cmd):
    subprocess.run(cmd, check=True)


def unpack_aars():
    """Returns the package names of the AARs and the compiled resource zips."""
    packages, zips = [], []
    folder = os.path.join(TARGET, 'aars')
    for name in sorted(os.listdir(folder)) if os.path.isdir(folder) else []:
        if not name.endswith('.aar'):
            continue
        aar = os.path.join(folder, name)
        base = name[:-4]
        with zipfile.ZipFile(aar) as z:
            manifest = z.read('AndroidManifest.xml').decode()
            packages.append(re.search(r'package="([^"]+)"', manifest).group(1))
            stamp = os.path.join(AAPT, base + '.stamp')
            if os.path.exists(stamp):
                zips += [os.path.join(AAPT, base + '.zip')] if os.path.exists(os.path.join(AAPT, base + '.zip')) else []
                continue
            jars = [n for n in z.namelist() if n == 'classes.jar' or (n.startswith('libs/') and n.endswith('.jar'))]
            for jar in jars:
                path = z.extract(jar, os.path.join(AAPT, base))
                with zipfile.ZipFile(path) as classes:
                    for entry in classes.namelist():
                        if entry.endswith('.class') or entry.endswith('.kotlin_module'):
                            classes.extract(entry, CLASSES)
            res = [n for n in z.namelist() if n.startswith('res/') and not n.endswith('/')]
            if res:
                for entry in res:
                    z.extract(entry, os.path.join(AAPT, base))
                out = os.path.join(AAPT, base + '.zip')
                run('aapt2', 'compile', '--dir', os.path.join(AAPT, base, 'res'), '-o', out)
                zips.append(out)
            open(stamp, 'w').close()
    return packages, zips


CONSTANT = re.compile(r'\bint\s+(\w+)\s*=\s*(0x[0-9a-fA-F]+|\d+)\s*;')
ARRAY = re.compile(r'\bint\[\]\s+(\w+)\s*=\s*(?:new\s+int\[\]\s*)?\{([^}]*)\}', re.S)
CLASS = re.compile(r'class\s+(\w+)\s*\{')


def stable_ids():
    """One line per constant of every checked-in R file (hex or decimal), and one per attr that a checked-in
    styleable array holds (the index constants name it), so the arrays' attr ids keep their values too."""
    ids = {}
    for root, _, files in os.walk(SRC):
        for f in files:
            if not re.fullmatch(r'R(\$\w+)?\.java', f):
                continue
            text = open(os.path.join(root, f), encoding='utf-8').read()
            arrays, indices = {}, {}
            kind = f[2:-5] if f.startswith('R$') else None
            pieces = CLASS.split(text)
            if kind is None:
                pieces = pieces[1:]
            else:
                pieces = [kind, pieces[-1]]
            for kind, body in zip(pieces[0::2], pieces[1::2]):
                if kind == 'styleable':
                    for name, items in ARRAY.findall(body):
                        arrays[name] = [int(v, 0) if re.fullmatch(r'0x[0-9a-fA-F]+|\d+', v) else None
                                        for v in (i.strip() for i in items.split(',')) if v]
                    indices.update((n, int(v, 0)) for n, v in CONSTANT.findall(body))
                    continue
                for name, value in CONSTANT.findall(body):
                    value = int(value, 0)
                    if value >> 24 == 0x7f:
                        ids[f'{APP_PACKAGE}:{kind}/{name}'] = value
            for name, index in indices.items():
                owner = max((a for a in arrays if name.startswith(a + '_')), key=len, default=None)
                value = arrays[owner][index] if owner and index < len(arrays[owner]) else None
                if value is not None and value >> 16 == 0x7f04:
                    ids.setdefault(f'{APP_PACKAGE}:attr/{name[len(owner) + 1:]}', value)
    path = os.path.join(AAPT, 'ids.txt')
    with open(path, 'w') as out:
        for key, value in sorted(ids.items()):
            out.write(f'{key} = 0x{value:08x}\n')
    return path


def r_packages():
    """Packages whose R the code names but the tree does not hold as a nested R.java."""
    checked_in, named = set(), set()
    for root, _, files in os.walk(SRC):
        for f in files:
            path = os.path.join(root, f)
            if f == 'R.java':
                checked_in.add(os.path.relpath(root, SRC).replace(os.sep, '.'))
            if not f.endswith(('.java', '.kt')):
                continue
            text = open(path, encoding='utf-8').read()
            named.update(re.findall(r'\b((?:[a-z]\w*\.)+[a-z]\w*)\.R\b(?!\$)', text))
            own = re.search(r'^package\s+([\w.]+)', text, re.M)
            if own and re.search(r'(?<![\w.])R\.[a-z]+\.', text) and not re.search(r'^import\s+[\w.]+\.R;?$', text, re.M):
                named.add(own.group(1))
    return sorted(p for p in named - checked_in if not p.startswith(('android.', 'java.')))


def link(aar_packages, aar_zips):
    os.makedirs(AAPT, exist_ok=True)
    app_zip = os.path.join(AAPT, 'app.zip')
    if os.path.exists(app_zip):
        os.remove(app_zip)
    run('aapt2', 'compile', '--dir', 'src/main/res', '-o', app_zip)
    shutil.rmtree(GEN, ignore_errors=True)
    extra = sorted(set(aar_packages + r_packages()) - {APP_PACKAGE})
    run('aapt2', 'link', '-o', os.path.join(AAPT, 'resources.ap_'), '-I', FRAMEWORK,
        '--manifest', 'src/main/AndroidManifest.xml', '--auto-add-overlay', '--no-version-vectors',
        '--stable-ids', stable_ids(), '--java', GEN, '--extra-packages', ':'.join(extra), app_zip, *aar_zips)


def generated_r_holds(package_dir, f):
    """Whether f is a checked-in R$<kind>.java piece whose class the generated R of its package holds."""
    piece = re.fullmatch(r'R\$(\w+)\.java', f)
    r = os.path.join(GEN, package_dir, 'R.java')
    return bool(piece) and os.path.exists(r) and re.search(rf'\bclass {piece.group(1)} \{{', open(r).read()) is not None


def stage_sources():
    excluded = set()
    if os.path.exists(EXCLUDED):
        for line in open(EXCLUDED, encoding='utf-8'):
            line = line.split('#')[0].strip()
            if line:
                excluded.add(line)
    for src, dest_root, prefix in ((SRC, INCLUDED, ''), ('stubs', STUBS, 'stubs/')):
        shutil.rmtree(dest_root, ignore_errors=True)
        os.makedirs(dest_root)
        for root, _, files in os.walk(src):
            for f in files:
                path = os.path.join(root, f)
                rel = prefix + os.path.relpath(path, src)
                if generated_r_holds(os.path.relpath(root, src), f) or rel in excluded or \
                        any(rel.startswith(e + '/') for e in excluded):
                    continue
                dest = os.path.join(dest_root, os.path.relpath(path, src))
                os.makedirs(os.path.dirname(dest), exist_ok=True)
                shutil.copy2(path, dest)


if __name__ == '__main__':
    os.makedirs(AAPT, exist_ok=True)
    os.makedirs(CLASSES, exist_ok=True)
    link(*unpack_aars())
    stage_sources()
