#!/usr/bin/env python3
"""Rewrites an unpacked AAR's res/ (aapt2-era constructs) into a form Debian's aapt v1 (Android 10) reads."""
import os, re, shutil, sys

res = sys.argv[1]
# folders qualified for API 30 and above name system resources that the API-29 framework lacks
for d in os.listdir(res):
    m = re.search(r'-v(\d+)(?:-|$)', d)
    if m and int(m.group(1)) >= 30:
        shutil.rmtree(os.path.join(res, d))

files = [os.path.join(dp, f) for dp, _, fs in os.walk(res) for f in fs if f.endswith('.xml')]
macros = {}
for p in files:
    if os.path.basename(os.path.dirname(p)).startswith('values'):
        for name, value in re.findall(r'<macro name="([^"]+)">([^<]*)</macro>', open(p, encoding='utf-8').read()):
            macros[name] = value.strip()

for p in files:
    s = open(p, encoding='utf-8').read()
    o = s
    if macros:
        s = re.sub(r'@macro/([A-Za-z0-9_.]+)', lambda m: macros.get(m.group(1), m.group(0)), s)
        s = re.sub(r'\s*<macro name="[^"]+">[^<]*</macro>', '', s)
    if os.path.basename(os.path.dirname(p)).startswith('values'):
        s = re.sub(r'<id name="([^"]+)"\s*/>', r'<item type="id" name="\1"/>', s)
        s = re.sub(r'<id name="([^"]+)">\s*</id>', r'<item type="id" name="\1"/>', s)
        s = re.sub(r'<attr name="android:lStar"\s*/>', '<attr name="android_lStar" format="float"/>', s)
        s = re.sub(r'<attr (?:format="[^"]*" )?name="(android:[^"]+)"(?: format="[^"]*")?\s*/>', r'<attr name="\1"/>', s)
        s = re.sub(r'<dimen name="([^"]+)">([-0-9.]+%)</dimen>',
                   r'<item name="\1" type="dimen" format="fraction">\2</item>', s)
    else:
        s = re.sub(r'"@id/', '"@+id/', s)
        if 'android:lStar=' in s:
            s = s.replace('android:lStar=', 'app:lStar=')
            if 'xmlns:app=' not in s:
                s = re.sub(r'<selector', '<selector xmlns:app="http://schemas.android.com/apk/res-auto"', s, count=1)
    if s != o:
        open(p, 'w', encoding='utf-8').write(s)
