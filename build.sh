#!/bin/sh
# Run before mvn: links the resources with the AARs' and compiles R and the view bindings.
set -e
mvn -q dependency:copy-dependencies -DoutputDirectory=target/deps
cd target
rm -rf classes gen aars
mkdir gen aars
res= pkgs=
for a in deps/*.aar; do
    d=aars/$(basename "$a" .aar)
    unzip -q "$a" -d "$d"
    unzip -qo "$d/classes.jar" -d classes
    [ -d "$d/res" ] && res="$res -S $d/res"
    [ -s "$d/R.txt" ] && pkgs="$pkgs:$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml")"
done
aapt package -f -m --auto-add-overlay -M ../src/main/AndroidManifest.xml -S ../src/main/res $res \
    -I /usr/share/android-framework-res/framework-res.apk -J gen --extra-packages "${pkgs#:}" -F app.ap_

# A binding per layout: a field per id, typed by its tag or, for an include, by that layout's binding.
python3 - <<'PY'
import glob, os, re
out = 'gen/com/caltenex/band/my/databinding/'
os.makedirs(out)
camel = lambda s: re.sub(r'_(\w)', lambda m: m[1].upper(), s)
for path in glob.glob('../src/main/res/layout/*.xml'):
    layout = os.path.basename(path)[:-4]
    cls = camel('_' + layout) + 'Binding'
    fields = finds = ''
    for i, (tag, attrs) in enumerate(re.findall(r'<([\w.]+)([^>]*)>', open(path).read())):
        vid = re.search(r'android:id="@\+id/(\w+)"', attrs)
        if vid:
            vid = vid[1]
            if tag == 'include':
                kind = camel('_' + re.search(r'layout="@layout/(\w+)"', attrs)[1]) + 'Binding'
                find = f'new {kind}(root.findViewById(R.id.{vid}))'
            else:
                kind = tag if '.' in tag else 'android.widget.' + tag
                find = f'({kind}) root' if i == 0 else f'root.findViewById(R.id.{vid})'
            fields += f'    public final {kind} {camel(vid)};\n'
            finds += f'        {camel(vid)} = {find};\n'
    open(out + cls + '.java', 'w').write(f'''package com.caltenex.band.my.databinding;

import android.view.*;
import com.caltenex.band.fila.R;

public final class {cls} {{
    private final View root;
{fields}
    {cls}(View root) {{
        this.root = root;
{finds}    }}

    public View getRoot() {{
        return root;
    }}

    public static {cls} inflate(LayoutInflater inflater) {{
        return new {cls}(inflater.inflate(R.layout.{layout}, null, false));
    }}
}}
''')
PY
javac -encoding UTF-8 -d classes -cp 'deps/*:classes' -sourcepath ../src/main/java -implicit:none $(find gen -name '*.java')
