#!/usr/bin/env bash
# Build step run by Maven (generate-sources): unpacks the AARs that Maven copied into target/aar
# and target/test-aar, puts their classes on the class path, and makes R.java and the resources
# apk that Robolectric reads with Debian's aapt (see ../shared/ANDROID.md).
set -euo pipefail
cd "$(dirname "$0")/target"
res=(-S ../src/main/res)
pkgs=()
for aar in aar/*.aar test-aar/*.aar; do
    name=$(basename "$aar" .aar)
    out=classes
    if [[ $aar == test-aar/* ]]; then
        [ -f "aar/$name.aar" ] && continue
        out=test-classes
    fi
    dir=${aar%.aar}
    rm -rf "$dir" && mkdir -p "$dir" "$out" && unzip -q -o "$aar" -d "$dir"
    for jar in "$dir"/classes.jar "$dir"/libs/*.jar; do
        [ -f "$jar" ] && unzip -q -o "$jar" -d "$out"
    done
    if [ "$out" = classes ] && [ -d "$dir/res" ]; then
        find "$dir/res" -name '*.xml' -path '*/values*' -exec sed -i 's/<id name=/<item type="id" name=/g' {} +
        res+=(-S "$dir/res")
        pkgs+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)")
    fi
done
rm -rf generated-sources/r && mkdir -p generated-sources/r test-classes/com/android/tools
aapt package -f -m --auto-add-overlay -M ../src/main/AndroidManifest.xml \
    -I /usr/share/android-framework-res/framework-res.apk "${res[@]}" \
    --extra-packages "$(IFS=:; echo "${pkgs[*]}")" -J generated-sources/r -F app.ap_
echo "android_resource_apk=target/app.ap_" > test-classes/com/android/tools/test_config.properties
