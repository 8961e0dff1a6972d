#!/usr/bin/env python3
"""Regenerate the flat <dependencies> of android-libs/pom.xml and android-test-libs/pom.xml.
Usage (from the repo root): python3 tools/gen-dep-poms.py
Runs tools/flatten-deps.py (reads POMs via Maven's local repo, downloads missing POMs with `mvn dependency:resolve`,
Gradle semantics: highest version wins + androidx atomic groups aligned) on roots-main.txt and roots-main+test."""
import os, re, subprocess, sys
here = os.path.dirname(os.path.abspath(__file__)); root = os.path.dirname(here)
def crawl(files):
    tmp = os.path.join(here, '.roots.tmp'); open(tmp, 'w').write(''.join(open(os.path.join(here, f)).read() for f in files))
    out = subprocess.run([sys.executable, os.path.join(here, 'flatten-deps.py'), tmp], capture_output=True, text=True, check=True).stdout
    os.remove(tmp); return [l.split() for l in out.splitlines() if l.strip()]
main = {(g, a) for g, a, v, p in crawl(['roots-main.txt'])}
allrows = crawl(['roots-main.txt', 'roots-test.txt'])
def dep(g, a, v, p):
    if g == 'org.jetbrains.kotlin' and a.startswith('kotlin-stdlib'): v = '${kotlin.version}'
    t = '' if p in ('jar', 'bundle') else f'<type>{p}</type>'
    return (f'    <dependency><groupId>{g}</groupId><artifactId>{a}</artifactId><version>{v}</version>{t}'
            '<exclusions><exclusion><groupId>*</groupId><artifactId>*</artifactId></exclusion></exclusions></dependency>')
out = {'main': [], 'test': []}
for g, a, v, p in allrows:
    if p in ('pom', '?') or (g, a) == ('org.jetbrains.kotlin', 'kotlin-stdlib-common'): continue
    out['main' if (g, a) in main else 'test'].append(dep(g, a, v, p))
for module, k in (('android-libs', 'main'), ('android-test-libs', 'test')):
    p = os.path.join(root, module, 'pom.xml'); s = open(p).read()
    s = re.sub(r'  <dependencies>\n.*  </dependencies>', lambda m: '  <dependencies>\n' + '\n'.join(out[k]) + '\n  </dependencies>', s, flags=re.S)
    open(p, 'w').write(s); print(module, len(out[k]), 'dependencies')
