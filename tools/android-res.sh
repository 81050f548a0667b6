#!/usr/bin/env bash
# Puts the AAR libraries on the class path and makes R, as the Android build would:
# unpacks each AAR listed in target/aars.txt (written by maven-dependency-plugin), copies its
# classes into target/classes, and links the app's and the libraries' resources with Debian's
# aapt into target/resources.ap_ (read by Robolectric) and R sources in target/generated-sources/r.
# Usage (from the project root, run by Maven in generate-sources): tools/android-res.sh FRAMEWORK_APK
set -euo pipefail
framework=$1
out=$PWD/target
aars=$out/aars
mkdir -p "$aars" "$out/classes" "$out/generated-sources/r"

res_args=(-S src/main/res)
packages=()
IFS=: read -r -a list < "$out/aars.txt" || true
for aar in "${list[@]}"; do
    name=$(basename "$aar" .aar)
    dir=$aars/$name
    if [ ! -f "$dir/.done" ]; then
        rm -rf "$dir" && mkdir -p "$dir"
        (cd "$dir" && jar xf "$aar")
        for jar in "$dir"/classes.jar "$dir"/libs/*.jar; do
            [ -f "$jar" ] && (cd "$out/classes" && jar xf "$jar" && rm -rf META-INF/MANIFEST.MF)
        done
        if [ -d "$dir/res" ]; then
            # aapt v1 rejects three forms that newer AAPT accepts; rewrite the unpacked copies.
            find "$dir/res" -name '*.xml' -exec sed -i -E \
                -e 's#<id name="([^"]*)"\s*/>#<item type="id" name="\1"/>#g' \
                -e 's#(<attr name="android:[^"]*") format="[^"]*"#\1#g' \
                -e 's#<attr format="[^"]*" (name="android:[^"]*")#<attr \1#g' {} +
            find "$dir/res" -path '*/layout*' -name '*.xml' -exec sed -i 's#"@id/#"@+id/#g' {} +
        fi
        touch "$dir/.done"
    fi
    # The old support library only serves ARouter's own calls: its classes, not its resources.
    case "$aar" in */com/android/support/*|*/android/arch/*) continue;; esac
    [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ] && res_args+=(-S "$dir/res")
    if [ -s "$dir/R.txt" ]; then
        packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)")
    fi
done

extra=$(IFS=:; echo "${packages[*]}")
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml "${res_args[@]}" \
    -A src/main/assets -I "$framework" --extra-packages "$extra" \
    -J "$out/generated-sources/r" -F "$out/resources.ap_"
