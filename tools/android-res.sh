#!/usr/bin/env bash
# Build step run by Maven (generate-sources): unpacks the AARs that the dependency plugin copied,
# puts their classes on the class path, and makes R and target/resources.ap_ with Debian's aapt.
set -euo pipefail
cd "$(dirname "$0")/.."

T=target
FRAMEWORK=/usr/share/android-framework-res/framework-res.apk
# Packages besides the manifest's whose R the code names.
APP_R_PACKAGES="com.evrovan.login com.evrovan.mediaedit com.evrovan.expressionedit.impl com.evrovan.picedit.impl com.evrovan.rn.page com.evrovan.share com.evrovan.work com.evrovan.wenziplus.upgrade com.tencent.libav com.evrovan.base.ui com.evrovan.base.res com.evrovan.app.base com.evrovan.ui.databinding com.evrovan.a.databinding androidx.databinding.library"

# aapt v1 rejects a few forms that newer AARs hold; rewrites the unpacked copy.
fix_res() {
    python3 - "$1" <<'EOF'
import os, re, sys
for root, _, files in os.walk(sys.argv[1]):
    for f in files:
        if not f.endswith('.xml'):
            continue
        p = os.path.join(root, f)
        s = open(p, encoding='utf-8').read()
        t = re.sub(r'<id name="([^"]+)"\s*/>', r'<item type="id" name="\1"/>', s)
        t = re.sub(r'<attr\b[^>]*name="android:[^>]*>',
                   lambda m: re.sub(r'\s+format="[^"]*"', '', m.group(0)), t)
        if '/layout' in root:
            seen = set()
            def ref(m):
                name = m.group(2)
                if m.group(1) == '@+id/':
                    seen.add(name)
                    return m.group(0)
                if name in seen:
                    return m.group(0)
                seen.add(name)
                return '@+id/' + name
            t = re.sub(r'(@\+id/|@id/)([A-Za-z0-9_]+)', ref, t)
        if t != s:
            open(p, 'w', encoding='utf-8').write(t)
EOF
}

# unpack <aar dir> <classes dir> [skip dir]: each AAR once, its classes into the classes dir.
unpack() {
    mkdir -p "$2"
    for aar in "$1"/*.aar; do
        [ -e "$aar" ] || continue
        name=$(basename "$aar" .aar)
        if [ -n "${3:-}" ] && [ -e "$3/$name.aar" ]; then
            continue
        fi
        out=$T/aar/$name
        if [ ! -d "$out" ]; then
            mkdir -p "$out"
            unzip -qo "$aar" -d "$out"
            [ -d "$out/res" ] && fix_res "$out/res"
        fi
        for jar in "$out"/classes.jar "$out"/libs/*.jar; do
            # unzip warns (and may exit 11) when a jar has no META-INF to leave out.
            [ -e "$jar" ] && { unzip -qqo "$jar" -d "$2" -x 'META-INF/*' 2>/dev/null || [ $? -eq 11 ]; }
        done
        echo "$name"
    done
}

main_aars=$(unpack $T/aars/main $T/classes)
unpack $T/aars/test $T/test-classes $T/aars/main > /dev/null

res_args=(-S src/main/res)
extra=${APP_R_PACKAGES// /:}
for name in $main_aars; do
    out=$T/aar/$name
    if [ -d "$out/res" ]; then
        res_args+=(-S "$out/res")
    fi
    if [ -s "$out/R.txt" ]; then
        pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$out/AndroidManifest.xml" | head -1)
        extra="$extra:$pkg"
    fi
done

mkdir -p $T/generated-sources/r
assets=()
[ -d src/main/assets ] && assets=(-A src/main/assets)
aapt package -f -m --auto-add-overlay --no-version-vectors \
    -M src/main/AndroidManifest.xml -I "$FRAMEWORK" \
    "${res_args[@]}" "${assets[@]}" \
    --extra-packages "$extra" \
    -J $T/generated-sources/r -F $T/resources.ap_
