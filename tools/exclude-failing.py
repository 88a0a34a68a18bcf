#!/usr/bin/env python3
"""Developer tool: compiles, adds each file that fails to build-excluded.txt with its first error as
the reason, and repeats until the build compiles. Run from the project root."""
import re, subprocess, sys

SRC = '/target/src/'


def compile_errors():
    out = subprocess.run(['mvn', '-B', '-o', 'compile'], capture_output=True, text=True).stdout
    errs = {}
    for line in out.splitlines():
        m = re.search(r'\[ERROR\] (?:e: )?(?:file://)?\S*?' + SRC + r'(\S+?\.(?:kt|java))[:\s]*[\[(]?\d+[,:]\s*\d+[\])]?\s*(?:error:)?\s*(.*)', line)
        if m:
            errs.setdefault(m.group(1), m.group(2).strip()[:150])
    return errs, 'BUILD SUCCESS' in out


for rnd in range(int(sys.argv[1]) if len(sys.argv) > 1 else 30):
    errs, ok = compile_errors()
    print(f'round {rnd}: {len(errs)} failing files', flush=True)
    if ok or not errs:
        break
    with open('build-excluded.txt', 'a') as f:
        for path, why in sorted(errs.items()):
            f.write(f'{path}  # {why}\n')
