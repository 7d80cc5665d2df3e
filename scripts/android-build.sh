#!/usr/bin/env bash
# Maven's generate-sources step for the Android parts, run from the project root:
# 1. unpacks each AAR that maven-dependency-plugin copied to target/aar and puts the classes of
#    its classes.jar (and libs/*.jar) on the class path: target/classes for the app's libraries,
#    target/test-classes for androidx.test;
# 2. runs Debian's aapt over src/main/res and every AAR's res/: R for the app, for each AAR's
#    package and for com.elvodex.swipeconflict, and target/resources.ap_, the resource apk
#    that Robolectric reads (src/test/resources/com/android/tools/test_config.properties).
set -euo pipefail
target=target
mkdir -p "$target/classes" "$target/test-classes" "$target/generated-sources/r"

res_args=(-S src/main/res)
packages=com.elvodex.swipeconflict
for aar in "$target"/aar/*.aar; do
    dir="${aar%.aar}"
    name="$(basename "$dir")"
    if [ ! -d "$dir" ]; then
        mkdir -p "$dir"
        unzip -qo "$aar" -d "$dir"
    fi
    case "$name" in
        androidx.test.*) classes="$target/test-classes" ;;
        *) classes="$target/classes" ;;
    esac
    if [ ! -e "$dir/.unpacked" ]; then
        for jar in "$dir/classes.jar" "$dir"/libs/*.jar; do
            # unzip exits 11 on a jar that holds nothing but META-INF
            [ -f "$jar" ] && { unzip -qqo "$jar" -d "$classes" -x 'META-INF/*' || [ $? -eq 11 ]; }
        done
        touch "$dir/.unpacked"
    fi
    if [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ]; then
        res_args+=(-S "$dir/res")
        package="$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -n 1)"
        packages="$packages:$package"
    fi
done

assets=()
[ -d src/main/assets ] && assets=(-A src/main/assets)

aapt package -f -m --auto-add-overlay \
    -M src/main/AndroidManifest.xml "${res_args[@]}" "${assets[@]}" \
    -I /usr/share/android-framework-res/framework-res.apk \
    -J "$target/generated-sources/r" -F "$target/resources.ap_" \
    --extra-packages "$packages"
