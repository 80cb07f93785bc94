#!/usr/bin/env bash
# Run by Maven (generate-sources): puts the served AARs on the class path and makes R.
#  - unpacks each AAR listed in target/aars-runtime.txt, extracts its classes.jar (and libs/*.jar)
#    into target/classes; test-only AARs go into target/test-classes;
#  - runs Debian's aapt over the app's res and every AAR's res, writing R.java for the app and the
#    library packages, and the resource APK that Robolectric reads;
#  - writes the test_config.properties that Robolectric looks up.
set -euo pipefail
cd "$(dirname "$0")"
top=$(pwd)
target="$top/target"
work="$target/aar"
framework=/usr/share/android-framework-res/framework-res.apk
mkdir -p "$work" "$target/classes" "$target/test-classes" "$target/generated-sources/r"

read_list() { [ -s "$1" ] && tr ':' '\n' < "$1" | grep -v '^$' || true; }

# The Google sign-in stand-in in stubs/ replaces these served classes.
replaced='com/google/android/gms/common/api/GoogleApiClient*'

unpack() { # aar, classes dir
    local aar=$1 out=$2 dir
    dir="$work/$(basename "$aar" .aar)"
    if [ ! -d "$dir" ] || [ "$aar" -nt "$dir" ]; then
        rm -rf "$dir"; mkdir -p "$dir"
        unzip -q -o "$aar" -d "$dir"
    fi
    for jar in "$dir"/classes.jar "$dir"/libs/*.jar; do
        [ -f "$jar" ] && unzip -q -o "$jar" -d "$out" -x 'META-INF/MANIFEST.MF' "$replaced" 2>/dev/null
    done
    echo "$dir"
}

res_args=(); packages=()
runtime=$(read_list "$target/aars-runtime.txt")
for aar in $runtime; do
    dir=$(unpack "$aar" "$target/classes")
    [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ] && res_args+=(-S "$dir/res")
    if [ -s "$dir/R.txt" ]; then
        packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)")
    fi
done
for aar in $(read_list "$target/aars-test.txt"); do
    case ":$(echo $runtime | tr ' ' ':'):" in *":$aar:"*) continue;; esac
    unpack "$aar" "$target/test-classes" > /dev/null
done

extra=$(IFS=:; echo "${packages[*]}")
aapt package -f -m --auto-add-overlay --no-version-vectors \
    -M "$top/src/main/AndroidManifest.xml" -S "$top/src/main/res" "${res_args[@]}" \
    -I "$framework" -J "$target/generated-sources/r" --extra-packages "$extra" \
    -F "$target/resources.ap_"

mkdir -p "$target/test-classes/com/android/tools"
cat > "$target/test-classes/com/android/tools/test_config.properties" <<EOF
android_merged_manifest=$top/src/main/AndroidManifest.xml
android_resource_apk=$target/resources.ap_
android_custom_package=com.renmetix
EOF
