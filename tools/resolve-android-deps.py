#!/usr/bin/env python3
"""Flatten the transitive dependencies of Android libraries (AARs) into an explicit
Maven <dependency> list, with Gradle-like conflict resolution (highest version wins,
POM <dependencyManagement> entries of libraries act as constraints).

Why: Maven cannot resolve many AndroidX/Google POMs as they are:
  * some POMs name AAR-only artifacts without <type>aar</type> (e.g. material ->
    appcompat), so Maven looks for a .jar that does not exist;
  * androidx POMs pin sibling artifacts with hard ranges like [1.7.1], which Maven
    rejects as unresolvable conflicts when two libraries want different versions.
The artifact type is taken from the artifact's own POM <packaging> instead.

Usage: tools/resolve-android-deps.py tools/android-deps.txt pom.xml
  android-deps.txt lines:  <compile|test> group:artifact:version   (# comments)
                           force group:artifact:version   (pin a version)
Rewrites the part of pom.xml between the GENERATED-ANDROID-DEPS markers.
Only POMs are fetched (through Maven itself, batched).
"""
import os, re, subprocess, sys, tempfile, xml.etree.ElementTree as ET

M2 = os.path.expanduser(os.environ.get('M2_REPO', '~/.m2/repository'))
NS = '{http://maven.apache.org/POM/4.0.0}'

def pom_path(g, a, v):
    return os.path.join(M2, *g.split('.'), a, v, f'{a}-{v}.pom')

ASKED_BY = {}
EXCLUDED = set()   # (group or group.prefix.*, artifact or *) never resolved

def excluded(g, a):
    return any((eg == g or (eg.endswith('*') and g.startswith(eg[:-1]))) and ea in (a, '*') for eg, ea in EXCLUDED)

def fetch(gavs):
    gavs = [x for x in gavs if not os.path.exists(pom_path(*x))]
    if not gavs:
        return
    deps = ''.join(f'<dependency><groupId>{g}</groupId><artifactId>{a}</artifactId><version>{v}</version>'
                   f'<type>pom</type><exclusions><exclusion><groupId>*</groupId><artifactId>*</artifactId>'
                   f'</exclusion></exclusions></dependency>' for g, a, v in gavs)
    d = tempfile.mkdtemp(prefix='pomfetch')
    with open(os.path.join(d, 'pom.xml'), 'w') as f:
        f.write('<project xmlns="http://maven.apache.org/POM/4.0.0"><modelVersion>4.0.0</modelVersion>'
                '<groupId>x</groupId><artifactId>pomfetch</artifactId><version>1</version>'
                f'<dependencies>{deps}</dependencies></project>')
    subprocess.run(['mvn', '-B', '-q', '-f', os.path.join(d, 'pom.xml'), 'dependency:resolve'],
                   stdout=subprocess.DEVNULL, stderr=subprocess.DEVNULL)
    for x in gavs:
        if not os.path.exists(pom_path(*x)):
            who = ', '.join(sorted(ASKED_BY.get(x, ['(root)'])))
            sys.exit(f'ERROR: POM not available from the repository: {":".join(x)} (asked by {who});'
                     ' pick other versions or add a force line')

def vkey(v):
    # Approximation of Maven ComparableVersion ordering
    qual = {'alpha': -5, 'a': -5, 'beta': -4, 'b': -4, 'milestone': -3, 'm': -3, 'rc': -2, 'cr': -2,
            'snapshot': -1, '': 0, 'ga': 0, 'final': 0, 'release': 0, 'sp': 1}
    out = []
    for t in re.findall(r'\d+|[a-zA-Z]+', v):
        if t.isdigit():
            out.append((1, int(t), ''))
        else:
            out.append((0, qual.get(t.lower(), 2), t.lower()))
    while out and out[-1] == (1, 0, ''):
        out.pop()
    return out + [(0, 0, '')]  # release marker so 1.0 > 1.0-rc

def strip_range(v):
    if v and v[0] in '[(':
        inner = v.strip('[]()')
        parts = [p.strip() for p in inner.split(',')]
        return parts[0] or parts[-1]
    return v

class Pom:
    cache = {}
    def __init__(self, g, a, v):
        fetch([(g, a, v)])
        root = ET.parse(pom_path(g, a, v)).getroot()
        def t(e, name, d=None):
            x = e.find(NS + name)
            return x.text.strip() if x is not None and x.text else d
        self.parent = None
        p = root.find(NS + 'parent')
        if p is not None:
            self.parent = Pom.get(t(p, 'groupId'), t(p, 'artifactId'), t(p, 'version'))
        self.g, self.a, self.v = g, a, v
        self.packaging = t(root, 'packaging', 'jar')
        self.props = dict(self.parent.props) if self.parent else {}
        pr = root.find(NS + 'properties')
        if pr is not None:
            for e in pr:
                self.props[e.tag.replace(NS, '')] = (e.text or '').strip()
        self.props.update({'project.groupId': g, 'project.artifactId': a, 'project.version': v,
                           'pom.version': v, 'version': v, 'pom.groupId': g, 'groupId': g})
        self.managed = dict(self.parent.managed) if self.parent else {}
        for d in root.findall(f'{NS}dependencyManagement/{NS}dependencies/{NS}dependency'):
            dg, da, dv = (self.sub(t(d, 'groupId')), self.sub(t(d, 'artifactId')), self.sub(t(d, 'version')))
            if t(d, 'scope') == 'import':
                self.managed.update(Pom.get(dg, da, strip_range(dv)).managed)
            elif dv:
                self.managed[(dg, da)] = strip_range(dv)
        self.own_managed = {}
        for d in root.findall(f'{NS}dependencyManagement/{NS}dependencies/{NS}dependency'):
            if t(d, 'scope') != 'import' and t(d, 'version'):
                self.own_managed[(self.sub(t(d, 'groupId')), self.sub(t(d, 'artifactId')))] = strip_range(self.sub(t(d, 'version')))
        self.deps = []
        for d in root.findall(f'{NS}dependencies/{NS}dependency'):
            scope = t(d, 'scope', 'compile')
            if scope not in ('compile', 'runtime') or t(d, 'optional') == 'true' or t(d, 'classifier'):
                continue
            dg, da = self.sub(t(d, 'groupId')), self.sub(t(d, 'artifactId'))
            dv = self.sub(t(d, 'version')) or self.managed.get((dg, da))
            if not dv:
                sys.exit(f'ERROR: no version for {dg}:{da} in {g}:{a}:{v}')
            excl = {(self.sub(t(x, 'groupId')), self.sub(t(x, 'artifactId')))
                    for x in d.findall(f'{NS}exclusions/{NS}exclusion')}
            self.deps.append((dg, da, strip_range(dv), excl))
    def sub(self, s):
        if s is None:
            return None
        for _ in range(5):
            s2 = re.sub(r'\$\{([^}]+)\}', lambda m: self.props.get(m.group(1), m.group(0)), s)
            if s2 == s:
                break
            s = s2
        return s
    @classmethod
    def get(cls, g, a, v):
        k = (g, a, v)
        if k not in cls.cache:
            cls.cache[k] = Pom(g, a, v)
        return cls.cache[k]

def prefetch(gavs):
    fetch([x for x in gavs if (x not in Pom.cache)])

def resolve(roots, forced):
    """roots: list of (scope, g, a, v). Returns {(g,a): (version, scope, packaging)}"""
    wanted = {}          # (g,a) -> set of versions requested
    for _, g, a, v in roots:
        wanted.setdefault((g, a), set()).add(v)
    for _ in range(50):
        sel = {ga: forced.get(ga) or max(vs, key=vkey) for ga, vs in wanted.items()}
        # walk graph from roots with current selection
        reach, scope_of, new_wanted = set(), {}, {}
        for rs, g, a, v in roots:
            new_wanted.setdefault((g, a), set()).add(v)
        stack = [((g, a), rs, frozenset()) for rs, g, a, v in roots]
        seen = set()
        while stack:
            batch = list({(ga[0], ga[1], sel[ga]) for ga, _, _ in stack if ga in sel})
            prefetch(batch)
            nxt = []
            for ga, sc, excl in stack:
                key = (ga, sc, excl)
                if key in seen:
                    continue
                seen.add(key)
                reach.add(ga)
                if scope_of.get(ga) != 'compile':
                    scope_of[ga] = sc
                pom = Pom.get(ga[0], ga[1], sel[ga])
                for cga, cv in pom.own_managed.items():
                    new_wanted.setdefault(('constraint',) + cga, set()).add(cv)
                    ASKED_BY.setdefault((cga[0], cga[1], cv), set()).add(f'{pom.a}:{pom.v} (constraint)')
                for dg, da, dv, dex in pom.deps:
                    if (dg, da) in excl or ('*', '*') in excl or (dg, '*') in excl or excluded(dg, da):
                        continue
                    new_wanted.setdefault((dg, da), set()).add(dv)
                    ASKED_BY.setdefault((dg, da, dv), set()).add(f'{pom.a}:{pom.v}')
                    if (dg, da) not in sel:
                        sel[(dg, da)] = forced.get((dg, da)) or dv
                    nxt.append(((dg, da), sc, frozenset(excl | dex)))
            stack = nxt
        # constraints count only for modules present in the graph
        merged = {}
        for k, vs in new_wanted.items():
            if k[0] == 'constraint':
                ga = k[1:]
                if ga in reach:
                    merged.setdefault(ga, set()).update(vs)
            else:
                merged.setdefault(k, set()).update(vs)
        merged = {ga: vs for ga, vs in merged.items() if ga in reach}
        if merged == wanted:
            break
        wanted = merged
    sel = {ga: forced.get(ga) or max(vs, key=vkey) for ga, vs in wanted.items()}
    # order: every library before the libraries it depends on (resource overlay priority)
    order, done = [], set()
    def dfs(ga, excl):
        if ga in done:
            return
        done.add(ga)
        for dg, da, dv, dex in Pom.get(ga[0], ga[1], sel[ga]).deps:
            if (dg, da) in excl or ('*', '*') in excl or (dg, '*') in excl or excluded(dg, da):
                continue
            dfs((dg, da), excl | dex)
        order.append(ga)
    for _, g, a, v in reversed(roots):
        dfs((g, a), frozenset())
    order.reverse()
    out = {}
    for ga in order:
        pom = Pom.get(ga[0], ga[1], sel[ga])
        out[ga] = (sel[ga], scope_of[ga], pom.packaging, sorted(wanted[ga], key=vkey))
    return out

def main():
    spec, pomfile = sys.argv[1], sys.argv[2]
    roots, forced = [], {}
    for line in open(spec):
        line = line.split('#')[0].strip()
        if not line:
            continue
        kind, coord = line.split()
        g, a, v = (coord + ':').split(':')[:3]
        if kind == 'exclude':
            EXCLUDED.add((g, a))
        elif kind == 'force':
            forced[(g, a)] = v
        else:
            roots.append((kind, g, a, v))
    res = resolve(roots, forced)
    lines = []
    for (g, a), (v, sc, pk, asked) in res.items():
        if pk == 'pom':
            continue
        typ = 'aar' if pk == 'aar' else 'jar'
        note = '' if len(asked) == 1 else f' <!-- asked: {" ".join(asked)} -->'
        lines.append(f'    <dependency><groupId>{g}</groupId><artifactId>{a}</artifactId><version>{v}</version>'
                     + (f'<type>aar</type>' if typ == 'aar' else '')
                     + ('<scope>test</scope>' if sc == 'test' else '')
                     + f'<exclusions><exclusion><groupId>*</groupId><artifactId>*</artifactId></exclusion></exclusions></dependency>{note}')
    block = '\n'.join(lines)
    s = open(pomfile).read()
    b, e = '<!-- BEGIN GENERATED-ANDROID-DEPS', '<!-- END GENERATED-ANDROID-DEPS -->'
    i, j = s.index(b), s.index(e)
    i = s.index('\n', i) + 1
    s = s[:i] + block + '\n    ' + s[j:]
    open(pomfile, 'w').write(s)
    print(f'{len(lines)} dependencies written ({sum(1 for l in lines if "<type>aar" in l)} AARs)')

if __name__ == '__main__':
    main()
