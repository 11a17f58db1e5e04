#!/bin/sh
# Run by Maven at generate-sources (argument: the JDK's jar tool). Unpacks the AARs that Maven copied to
# target/aar, puts their classes on the main and test class paths, and makes R and target/resources.ap_
# with Debian's aapt from src/main/res and the AARs' resources.
set -e
JAR=$1
top=$(pwd)
t=$top/target
pkgs=
res=
for scope in main test; do
    out=$t/classes
    [ $scope = test ] && out=$t/test-classes
    mkdir -p "$out"
    for aar in "$t"/aar/$scope/*.aar; do
        [ -e "$aar" ] || continue
        d=$t/aar/unpacked/$(basename "$aar" .aar)
        rm -rf "$d" && mkdir -p "$d"
        (cd "$d" && "$JAR" xf "$aar")
        for j in "$d"/classes.jar "$d"/libs/*.jar; do
            [ -e "$j" ] && (cd "$out" && "$JAR" xf "$j")
        done
        rm -f "$out"/META-INF/MANIFEST.MF
        [ $scope = main ] || continue
        pkgs=$pkgs:$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d"/AndroidManifest.xml | head -n 1)
        if [ -n "$(ls -A "$d"/res 2>/dev/null)" ]; then
            find "$d"/res -path '*values*' -name '*.xml' \
                -exec sed -i 's#<id name="\([^"]*\)"[ ]*/>#<item type="id" name="\1"/>#g' {} +
            res="$res -S $d/res"
        fi
    done
done
mkdir -p "$t"/generated-sources/r
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -S src/main/res $res \
    -I /usr/share/android-framework-res/framework-res.apk --extra-packages "${pkgs#:}" \
    -J "$t"/generated-sources/r -F "$t"/resources.ap_
mkdir -p "$t"/test-classes/com/android/tools
echo "android_resource_apk=$t/resources.ap_" > "$t"/test-classes/com/android/tools/test_config.properties
