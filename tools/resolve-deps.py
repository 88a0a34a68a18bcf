#!/usr/bin/env python3
"""Writes the flat, version-pinned dependency list into pom.xml (between the DEPS markers).

Maven cannot use androidx's published POMs as they are (AAR dependencies without a type, exact
version ranges, class-less multiplatform roots), so this reads Gradle module metadata (or the POM
where there is none), follows each Android/JVM runtime variant, keeps the highest version of every
artifact (FORCE pins a few), and lists every artifact with its real type and no transitive deps.
Run from the project root when a direct dependency changes: python3 tools/resolve-deps.py
"""
import json, re, sys, urllib.request, xml.etree.ElementTree as ET

REPO = 'https://repo1.maven.org/maven2'
C, L = '1.7.6', '2.8.7'
MAIN = [
    ('androidx.compose.ui', 'ui', C), ('androidx.compose.ui', 'ui-tooling-preview', C),
    ('androidx.compose.foundation', 'foundation', C), ('androidx.compose.animation', 'animation', C),
    ('androidx.compose.runtime', 'runtime', C), ('androidx.compose.material', 'material', C),
    ('androidx.compose.material', 'material-icons-core', C),
    ('androidx.compose.material', 'material-icons-extended', C),
    ('androidx.compose.material3', 'material3', '1.3.1'),
    ('androidx.activity', 'activity-compose', '1.9.3'),
    ('androidx.navigation', 'navigation-compose', '2.8.5'),
    ('androidx.hilt', 'hilt-navigation-compose', '1.2.0'),
    ('androidx.lifecycle', 'lifecycle-viewmodel-compose', L),
    ('androidx.lifecycle', 'lifecycle-runtime-compose', L),
    ('androidx.constraintlayout', 'constraintlayout-compose', '1.1.1'),
    ('androidx.constraintlayout', 'constraintlayout', '2.1.4'),
    ('androidx.datastore', 'datastore-preferences', '1.1.1'),
    ('androidx.paging', 'paging-compose', '3.4.0'),
    ('androidx.fragment', 'fragment-ktx', '1.8.5'), ('androidx.core', 'core-ktx', '1.13.1'),
    ('androidx.core', 'core-splashscreen', '1.0.1'),
    ('androidx.appcompat', 'appcompat', '1.7.0'), ('androidx.recyclerview', 'recyclerview', '1.3.2'),
    ('androidx.viewpager2', 'viewpager2', '1.1.0'), ('androidx.cardview', 'cardview', '1.0.0'),
    ('com.google.dagger', 'hilt-android', '2.56.2'),
    ('com.google.code.gson', 'gson', '2.11.0'),
    ('com.squareup.retrofit2', 'retrofit', '2.11.0'), ('com.squareup.retrofit2', 'converter-gson', '2.11.0'),
    ('com.squareup.okhttp3', 'okhttp', '4.12.0'), ('com.squareup.okio', 'okio', '3.9.1'),
    ('com.squareup.okhttp3', 'logging-interceptor', '4.12.0'),
    ('io.coil-kt', 'coil-compose', '2.7.0'), ('com.github.bumptech.glide', 'glide', '4.16.0'),
    ('com.google.android.material', 'material', '1.12.0'),
    ('io.github.lucksiege', 'pictureselector', 'v3.11.1'),
    ('com.geyifeng.immersionbar', 'immersionbar', '3.2.2'),
    ('io.github.cymchad', 'BaseRecyclerViewAdapterHelper4', '4.1.4'),
]
TEST = [('androidx.compose.ui', 'ui-test-junit4', C), ('androidx.test', 'core', '1.6.1'),
        ('androidx.test', 'monitor', '1.7.2')]
# Versions held back on purpose: paging-compose asks for a newer Compose than the rest is at.
FORCE = {('androidx.compose.' + g, a): C for g, a in [
    ('ui', 'ui'), ('ui', 'ui-android'), ('ui', 'ui-graphics'), ('ui', 'ui-graphics-android'),
    ('ui', 'ui-text'), ('ui', 'ui-text-android'), ('ui', 'ui-unit'), ('ui', 'ui-unit-android'),
    ('ui', 'ui-geometry'), ('ui', 'ui-geometry-android'), ('ui', 'ui-util'), ('ui', 'ui-util-android'),
    ('foundation', 'foundation'), ('foundation', 'foundation-android'),
    ('foundation', 'foundation-layout'), ('foundation', 'foundation-layout-android'),
    ('runtime', 'runtime'), ('runtime', 'runtime-android'), ('runtime', 'runtime-saveable'),
    ('runtime', 'runtime-saveable-android'), ('animation', 'animation'), ('animation', 'animation-android'),
    ('animation', 'animation-core'), ('animation', 'animation-core-android')]}
# One version per family: an older -ktx or -java8 sibling calls members the newer core has removed.
FORCE.update({('androidx.lifecycle', a): L for a in (
    'lifecycle-viewmodel-ktx', 'lifecycle-livedata-core-ktx', 'lifecycle-common-java8', 'lifecycle-process',
    'lifecycle-livedata', 'lifecycle-livedata-core', 'lifecycle-runtime-ktx', 'lifecycle-viewmodel-savedstate',
    'lifecycle-runtime', 'lifecycle-viewmodel', 'lifecycle-common')})
FORCE.update({('org.jetbrains.kotlinx', a): '1.9.0' for a in (
    'kotlinx-coroutines-android', 'kotlinx-coroutines-core', 'kotlinx-coroutines-core-jvm',
    'kotlinx-coroutines-test', 'kotlinx-coroutines-test-jvm')})
FORCE.update({('org.jetbrains.kotlin', a): '2.1.20' for a in ('kotlin-stdlib', 'kotlin-stdlib-jdk7', 'kotlin-stdlib-jdk8', 'kotlin-reflect')})
# databinding-runtime: only a newer major is served, and nothing here uses data binding.
SKIP = {('org.jetbrains.kotlin', 'kotlin-stdlib-common'), ('androidx.databinding', 'databinding-runtime'),
        ('androidx.databinding', 'databinding-common'), ('androidx.databinding', 'databinding-adapters'),
        ('androidx.databinding', 'viewbinding')}


def get(path):
    try:
        with urllib.request.urlopen(f'{REPO}/{path}') as r:
            return r.read()
    except Exception:
        return None


def vkey(v):
    return [int(x) if x.isdigit() else x for x in re.split(r'[.\-]', v.lstrip('v'))]


def newer(a, b):
    try:
        return vkey(a) > vkey(b)
    except TypeError:
        return a > b


def pick_variant(mod):
    best = None
    for v in mod.get('variants', []):
        at = v.get('attributes', {})
        if at.get('org.gradle.category') != 'library' or at.get('org.gradle.usage') != 'java-runtime':
            continue
        rank = {'androidJvm': 0, 'jvm': 1, None: 2}.get(at.get('org.jetbrains.kotlin.platform.type'), 9)
        if best is None or rank < best[0]:
            best = (rank, v)
    return best and best[1]


def pom_info(g, a, v):
    data = get(f"{g.replace('.', '/')}/{a}/{v}/{a}-{v}.pom")
    if not data:
        return 'jar', []
    text = re.sub(rb'xmlns="[^"]*"', b'', data, count=1)
    root = ET.fromstring(text)
    props = {p.tag: (p.text or '') for p in root.findall('properties/*')}
    props['project.version'] = v
    sub = lambda s: re.sub(r'\$\{([^}]+)\}', lambda m: props.get(m.group(1), m.group(0)), s or '')
    deps = []
    for d in root.findall('dependencies/dependency'):
        if d.findtext('scope') in ('test', 'provided', 'system') or d.findtext('optional') == 'true':
            continue
        dv = sub(d.findtext('version')).strip('[]()')
        if dv and '$' not in dv:
            deps.append((sub(d.findtext('groupId')), sub(d.findtext('artifactId')), dv.split(',')[0]))
    return root.findtext('packaging') or 'jar', deps


def info(g, a, v):
    """(group, artifact, version, type, deps) of the runtime artifact that g:a:v stands for."""
    raw = get(f"{g.replace('.', '/')}/{a}/{v}/{a}-{v}.module")
    if not raw:
        t, deps = pom_info(g, a, v)
        return g, a, v, ('aar' if t == 'aar' else 'jar'), deps
    var = pick_variant(json.loads(raw))
    if var is None:
        return g, a, v, None, []
    if 'available-at' in var:
        at = var['available-at']
        return info(at['group'], at['module'], at['version'])
    files = [f['url'] for f in var.get('files', [])]
    t = 'aar' if any(f.endswith('.aar') for f in files) else ('jar' if files else None)
    deps = []
    for d in var.get('dependencies', []):
        if d.get('attributes', {}).get('org.gradle.category') == 'platform':
            continue
        ver = d.get('version', {})
        dv = ver.get('strictly') or ver.get('requires') or ver.get('prefers')
        if dv:
            deps.append((d['group'], d['module'], dv))
    return g, a, v, t, deps


def resolve(roots, known=None):
    chosen = dict(known or {})
    queue, seen = list(roots), set()
    while queue:
        g, a, v = queue.pop()
        v = FORCE.get((g, a), v)
        if (g, a, v) in seen or (g, a) in SKIP:
            continue
        seen.add((g, a, v))
        cur = chosen.get((g, a))
        if cur and not newer(v, cur[0]):
            continue
        rg, ra, rv, t, deps = info(g, a, v)
        if (rg, ra) != (g, a):
            queue.append((rg, ra, rv))
            chosen[(g, a)] = (v, None)
            continue
        chosen[(g, a)] = (v, t)
        queue.extend(deps)
        print(f'{g}:{a}:{v} {t}', file=sys.stderr)
    return chosen


def xml(chosen, scope=None, skip=()):
    out = []
    for (g, a), (v, t) in sorted(chosen.items()):
        if t is None or (g, a) in skip:
            continue
        out.append(f'    <dependency><groupId>{g}</groupId><artifactId>{a}</artifactId><version>{v}</version>'
                   + (f'<type>{t}</type>' if t == 'aar' else '')
                   + (f'<scope>{scope}</scope>' if scope else '')
                   + '<exclusions><exclusion><groupId>*</groupId><artifactId>*</artifactId></exclusion></exclusions></dependency>')
    return out


main = resolve(MAIN)
test = resolve(TEST, main)
lines = xml(main) + xml({k: v for k, v in test.items() if k not in main}, 'test')
pom = open('pom.xml').read()
pom = re.sub(r'(<!-- DEPS -->\n).*?(\s*<!-- /DEPS -->)', lambda m: m.group(1) + '\n'.join(lines) + m.group(2), pom, flags=re.S)
open('pom.xml', 'w').write(pom)
print(len(lines), 'dependencies', file=sys.stderr)
