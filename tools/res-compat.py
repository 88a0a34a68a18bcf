#!/usr/bin/env python3
"""Build step: makes a copy of a library's res/ readable by Debian's aapt2 (Android 10) linked
against the API 29 framework: drops the -v30+ qualifier folders, the attributes newer than API 29,
and expands <macro> resources (newer than that aapt2) where they are used."""
import os, re, shutil, sys

res = sys.argv[1]
for d in os.listdir(res):
    if re.search(r'-v3\d', d):
        shutil.rmtree(os.path.join(res, d))
NEW = re.compile(r'android:(lStar|windowSplashScreen\w*|windowOptOutEdgeToEdgeEnforcement)')
macros, files = {}, []
for root, _, names in os.walk(res):
    for n in names:
        if n.endswith('.xml'):
            files.append(os.path.join(root, n))
for f in files:
    s = open(f, encoding='utf-8').read()
    for m in re.finditer(r'<macro name="([^"]+)">(.*?)</macro>', s, re.S):
        macros[m.group(1)] = m.group(2).strip()
for f in files:
    s = open(f, encoding='utf-8').read()
    t = re.sub(r'\s*<macro name="[^"]+">.*?</macro>', '', s, flags=re.S)
    for _ in range(3):
        t = re.sub(r'@macro/([\w.]+)', lambda m: macros.get(m.group(1), m.group(0)), t)
    t = re.sub(r'\s*<item name="android:(lStar|windowSplashScreen\w*|windowOptOutEdgeToEdgeEnforcement)"[^>]*>.*?</item>', '', t, flags=re.S)
    t = re.sub(r'\s*<attr name="android:lStar"\s*/>', '', t)
    t = re.sub(r'\s+android:lStar="[^"]*"', '', t)
    if t != s:
        open(f, 'w', encoding='utf-8').write(t)
