#!/bin/sh
# Run by Maven at generate-sources: unpacks the AARs that it copied to target/aar (their classes go
# to target/classes), links the app's resources with theirs into target/app.ap_ with aapt, and
# writes R and the view binding classes of the layouts to target/gen.
set -e
t=target
rm -rf $t/classes $t/gen $t/aars
mkdir -p $t/classes $t/gen $t/aars
res= pkgs=
for a in $t/aar/*.aar; do
    d=$t/aars/$(basename "$a" .aar)
    unzip -qo "$a" -d "$d"
    unzip -qo "$d/classes.jar" -d $t/classes
    [ -d "$d/res" ] && res="$res -S $d/res"
    [ -s "$d/R.txt" ] && pkgs="$pkgs:$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml")"
done
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -S src/main/res $res \
    -I /usr/share/android-framework-res/framework-res.apk -J $t/gen --extra-packages "${pkgs#:}" -F $t/app.ap_

# View binding: a class per layout, with a field per id, typed by its tag (an include's by its layout's
# binding); an included layout's root is the view that its include names.
python3 - <<'PY'
import glob, os, re
out = 'target/gen/com/caltenex/band/my/databinding'
os.makedirs(out)
camel = lambda s, first: ''.join(w.capitalize() if i or first else w for i, w in enumerate(s.split('_')))
for path in glob.glob('src/main/res/layout/*.xml'):
    layout = os.path.basename(path)[:-4]
    cls = camel(layout, True) + 'Binding'
    fields, finds = [], []
    for i, (tag, attrs) in enumerate(re.findall(r'<([\w.]+)([^>]*)>', open(path, encoding='utf-8').read())):
        vid = re.search(r'android:id="@\+id/(\w+)"', attrs)
        if not vid:
            continue
        name, vid = camel(vid.group(1), False), vid.group(1)
        if tag == 'include':
            kind = camel(re.search(r'layout="@layout/(\w+)"', attrs).group(1), True) + 'Binding'
            finds.append(f'{name} = {kind}.bind(root.findViewById(R.id.{vid}));')
        else:
            kind = tag if '.' in tag else ('android.view.' if tag == 'View' else 'android.widget.') + tag
            finds.append(f'{name} = ({kind}) root;' if i == 0 else f'{name} = root.findViewById(R.id.{vid});')
        fields.append(f'public final {kind} {name};')
    fields, finds = '\n    '.join(fields), '\n        '.join(finds)
    with open(f'{out}/{cls}.java', 'w', encoding='utf-8') as f:
        f.write(f'''package com.caltenex.band.my.databinding;

import android.view.LayoutInflater;
import android.view.View;
import com.caltenex.band.fila.R;

public final class {cls} {{
    private final View root;
    {fields}

    private {cls}(View root) {{
        this.root = root;
        {finds}
    }}

    public View getRoot() {{
        return root;
    }}

    public static {cls} inflate(LayoutInflater inflater) {{
        return new {cls}(inflater.inflate(R.layout.{layout}, null, false));
    }}

    public static {cls} bind(View root) {{
        return new {cls}(root);
    }}
}}
''')
PY
