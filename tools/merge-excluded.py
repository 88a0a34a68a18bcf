#!/usr/bin/env python3
"""git merge driver for build-excluded.txt (base ours theirs): an entry stays only where neither
side removed it; entries that one side added are kept. Set up with tools/setup-git.sh."""
import sys

def entries(p):
    d = {}
    for line in open(p, encoding='utf-8'):
        if line.strip():
            d.setdefault(line.split()[0], line.rstrip('\n'))
    return d

base, ours, theirs = (entries(p) for p in sys.argv[1:4])
keep = {k: v for k, v in {**theirs, **ours}.items()
        if (k in ours and k in theirs) or k not in base}
with open(sys.argv[2], 'w', encoding='utf-8') as f:
    f.writelines(v + '\n' for _, v in sorted(keep.items()))
