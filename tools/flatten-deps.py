import re, os, subprocess, sys, json
from xml.etree import ElementTree as ET
REPO=os.path.expanduser('~/.m2/repository')
NS='{http://maven.apache.org/POM/4.0.0}'
def vkey(v):
    parts=re.split(r'[.\-]',v); out=[]
    for p in parts:
        out.append((0,int(p),'') if p.isdigit() else (-1,0,p))
    return out
def pompath(g,a,v): return f"{REPO}/{g.replace('.','/')}/{a}/{v}/{a}-{v}.pom"
def fetch(coords):
    # one `mvn dependency:get` per POM, in parallel: a batch fails whole on one missing POM
    from concurrent.futures import ThreadPoolExecutor
    def get(c):
        r=subprocess.run(['mvn','-q','-B','-U','dependency:get','-Dtransitive=false','-Dartifact=%s:%s:%s:pom'%c],capture_output=True,text=True)
        if r.returncode: print('NOT SERVED',*c,file=sys.stderr)
    with ThreadPoolExecutor(8) as ex: list(ex.map(get,coords))
def txt(e,tag,props):
    x=e.find(NS+tag)
    if x is None or x.text is None: return None
    t=x.text.strip()
    for k,v in props.items(): t=t.replace('${'+k+'}',v)
    return t
def parse(g,a,v):
    root=ET.parse(pompath(g,a,v)).getroot()
    props={'project.version':v,'project.groupId':g,'pom.version':v}
    pr=root.find(NS+'properties')
    if pr is not None:
        for c in pr: props[c.tag.replace(NS,'')]=(c.text or '').strip()
    pk=txt(root,'packaging',props) or 'jar'
    parent=root.find(NS+'parent')
    deps=[]
    d=root.find(NS+'dependencies')
    if d is not None:
        for x in d.findall(NS+'dependency'):
            sc=txt(x,'scope',props) or 'compile'
            if sc not in ('compile','runtime') or (txt(x,'optional',props)=='true'): continue
            dv=txt(x,'version',props)
            if dv is None: continue
            m=re.match(r'^[\[\(]([^,\]\)]*)',dv)
            if m: dv=m.group(1)
            deps.append((txt(x,'groupId',props),txt(x,'artifactId',props),dv,txt(x,'type',props) or 'jar',sc))
    return pk,deps,parent is not None
roots=[l.split() for l in open(sys.argv[1]) if l.strip() and not l.startswith('#')]
best={}   # g:a -> version
info={}
todo=[(g,a,v) for g,a,v in roots]
for g,a,v in todo: best[(g,a)]=v
seen=set()
# androidx library groups that Gradle keeps on one version through Gradle-metadata constraints (POMs lack them)
ATOMIC=('androidx.collection','androidx.lifecycle','androidx.fragment','androidx.activity','androidx.core','androidx.emoji2',
        'androidx.savedstate','androidx.compose.ui','androidx.compose.runtime','androidx.compose.foundation',
        'androidx.compose.animation','androidx.compose.material','androidx.arch.core','androidx.appcompat')
CORE_ATOMIC={'core','core-ktx'}
def align():
    changed=False
    for grp in ATOMIC:
        arts=[(a,v) for (g,a),v in best.items() if g==grp and (grp!='androidx.core' or a in CORE_ATOMIC)]
        if grp=='androidx.compose.material': arts=[(a,v) for a,v in arts if not a.startswith('material-icons')]
        if not arts: continue
        mx=max((v for a,v in arts), key=vkey)
        for a,v in arts:
            if v!=mx and (grp,a,mx) not in bad:
                if not os.path.exists(pompath(grp,a,mx)): fetch([(grp,a,mx)])
                if os.path.exists(pompath(grp,a,mx)): best[(grp,a)]=mx; changed=True
                else: bad.add((grp,a,mx)); print('NOT SERVED for alignment',grp,a,mx,file=sys.stderr)
    return changed
bad=set()
while True:
    need=[(g,a,v) for (g,a),v in best.items() if (g,a,v) not in seen]
    if not need and not align(): break
    need=[(g,a,v) for (g,a),v in best.items() if (g,a,v) not in seen]
    missing=[c for c in need if not os.path.exists(pompath(*c))]
    if missing: fetch(missing)
    for c in need:
        seen.add(c)
        if not os.path.exists(pompath(*c)): print('NOPOM',c,file=sys.stderr); continue
        pk,deps,_=parse(*c); info[c]=(pk,deps)
        for g,a,v,t,sc in deps:
            if (g,a) not in best or vkey(v)>vkey(best[(g,a)]): best[(g,a)]=v
out=[]
for (g,a),v in sorted(best.items()):
    pk,deps=info.get((g,a,v),('?',[]))
    out.append((g,a,v,pk))
json.dump({'artifacts':out,'deps':{f'{g}:{a}':[list(d) for d in info.get((g,a,v),('',[]))[1]] for (g,a),v in best.items()}},open(os.path.join(os.path.dirname(os.path.abspath(__file__)),'.last-result.json'),'w'),indent=1)
for o in out: print(*o)
