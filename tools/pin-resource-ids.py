#!/usr/bin/env python3
# Regenerates src/main/res/values/public.xml: pins each resource that the first commit's id tables
# give a value (and that the res tree defines, or for ids that ids.xml/layouts define) to that value.
import re,os,glob,collections
ROOT=os.path.join(os.path.dirname(os.path.abspath(__file__)),'..','src','main')+'/'
TYPES={0x01:'anim',0x06:'color',0x09:'id',0x0e:'mipmap',0x10:'raw',0x11:'string'}
tables=['app/res/id/ViewIds.java','app/res/ids2/ResourceIds.java','app/res/ids/ViewIds.java','app/resources/ViewIds.java',
 'app/res/ids2/ResourceIds2.java','app/resources/RawResources.java','app/resources/ColorIds.java','app/resources/StringResources.java',
 'app/resources/AnimationIds.java','e/p/resourceIds/StringIds.java','e/p/resourceIds/DrawableIds.java']
vals=collections.defaultdict(dict); old=set()
# values pinned before stay (one name may have different values in two tables; the pin chose one)
for m in re.finditer(r'<public type="(\w+)" name="(\w+)" id="(0x[0-9a-f]+)"',open(ROOT+'res/values/public.xml').read()):
    vals[m.group(1)][m.group(2)]=int(m.group(3),16); old.add(m.group(2))
for t in tables:
    for m in re.finditer(r'static final int (\w+)\s*=\s*(0x[0-9a-fA-F]+|\d+)',open(ROOT+'java/'+t).read()):
        v=int(m.group(2),0); ty=TYPES.get((v>>16)&0xff)
        if (v>>24)!=0x7f or not ty: continue
        vals[ty].setdefault(m.group(1),v)
defined=collections.defaultdict(set); valueids=set()
for f in glob.glob(ROOT+'res/**/*.xml',recursive=True):
    d=os.path.basename(os.path.dirname(f)).split('-')[0]
    s=open(f,encoding='utf-8').read()
    for m in re.finditer(r'@\+id/(\w+)',s): defined['id'].add(m.group(1))
    if d=='values':
        if f.endswith('public.xml') or f.endswith('ids_pinned.xml'): continue
        for m in re.finditer(r'<item\s+(?:name="(\w+)"\s+type="id"|type="id"\s+name="(\w+)")',s): valueids.add(m.group(1) or m.group(2))
        for m in re.finditer(r'<(string|color|dimen|style|bool|integer|attr|string-array|integer-array|array|plurals)\s+name="([\w.]+)"',s):
            ty={'string-array':'array','integer-array':'array'}.get(m.group(1),m.group(1)); defined[ty].add(m.group(2))
        for m in re.finditer(r'<item\s+(?:name="(\w+)"\s+type="(\w+)"|type="(\w+)"\s+name="(\w+)")',s):
            if m.group(1): defined[m.group(2)].add(m.group(1))
            else: defined[m.group(3)].add(m.group(4))
    else:
        defined[d].add(os.path.basename(f).split('.')[0])
for f in glob.glob(ROOT+'res/*/*'):
    d=os.path.basename(os.path.dirname(f)).split('-')[0]
    if d!='values': defined[d].add(os.path.basename(f).split('.')[0])
out=[]; used=collections.defaultdict(dict)
for ty in sorted(vals):
    # names pinned before keep their values first (two tables may give one value to two names)
    for n,v in sorted(vals[ty].items(),key=lambda x:(x[0] not in old,x[1])):
        if n in defined[ty] or (ty=='id' and n in old):
            if v in used[ty]: continue
            used[ty][v]=n; out.append(f'    <public type="{ty}" name="{n}" id="0x{v:08x}" />')
open(ROOT+'res/values/public.xml','w').write('<?xml version="1.0" encoding="utf-8"?>\n<!-- Fixes the values that the first commit\'s id tables give to the names the code reads. -->\n<resources>\n'+'\n'.join(out)+'\n</resources>\n')
print(collections.Counter(l.split('"')[1] for l in out))

need=[l.split('"')[3] for l in out if l.split('"')[1]=='id']
need=[n for n in need if n not in valueids]
open(ROOT+'res/values/ids_pinned.xml','w').write('<?xml version="1.0" encoding="utf-8"?>\n<!-- Ids that public.xml pins and that layouts create with @+id: aapt wants them defined among the values. -->\n<resources>\n'+''.join(f'    <item type="id" name="{n}" />\n' for n in sorted(need))+'</resources>\n')
print('ids_pinned',len(need))
