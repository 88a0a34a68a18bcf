#!/usr/bin/env bash
# Build step (run by Maven in generate-sources): puts the classes of every AAR on the class path,
# links the app's and the libraries' resources with aapt2, writes R for each package and the
# resource APK that Robolectric loads (com/android/tools/test_config.properties).
set -euo pipefail
cd "$(dirname "$0")/.."
T=target
FRAMEWORK=/usr/share/android-framework-res/framework-res.apk
mkdir -p $T/aar-x $T/res-flat $T/generated-sources/r

extract() { # aar dir, classes dir
  for aar in "$1"/*.aar; do
    [ -e "$aar" ] || continue
    local name; name=$(basename "$aar" .aar)
    local out=$T/aar-x/$name
    [ -d "$out" ] || { mkdir -p "$out" && unzip -qo "$aar" -d "$out"; }
    for jar in "$out"/classes.jar "$out"/libs/*.jar; do
      [ -e "$jar" ] && unzip -qo "$jar" -d "$2" -x 'META-INF/*.SF' 'META-INF/*.RSA' 'META-INF/MANIFEST.MF' 2>/dev/null || true
    done
  done
}
# The class folders are laid anew each build, so no class of a file that is now left out lingers.
rm -rf $T/classes $T/test-classes
mkdir -p $T/classes $T/test-classes
extract $T/aars/main $T/classes
extract $T/aars/test $T/test-classes

# Libraries' resources, in copies that the API 29 framework APK and this aapt2 can link.
pkgs=()
libzips=()
for aar in $T/aars/main/*.aar; do
  name=$(basename "$aar" .aar); out=$T/aar-x/$name
  pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$out/AndroidManifest.xml" | head -1)
  [ -n "$pkg" ] && pkgs+=("$pkg")
  if [ -d "$out/res" ]; then
    zip=$T/res-flat/$name.zip
    if [ ! -e "$zip" ]; then
      rm -rf "$out/res-29" && cp -r "$out/res" "$out/res-29"
      python3 tools/res-compat.py "$out/res-29"
      aapt2 compile --dir "$out/res-29" -o "$zip"
    fi
    libzips+=("$zip")
  fi
done
rm -f $T/res-flat/app.zip
aapt2 compile --dir src/main/res -o $T/res-flat/app.zip
# The app's own code also reads its resources through R in these packages.
pkgs+=(com.zennovo.velnolix.common app com.tencent.qcloud.tuikit.tuicallkit)
extra=$(printf '%s\n' "${pkgs[@]}" | sort -u | grep -v '^com.zennovo.velnolix$' | paste -sd: -)
# R also for the call kit copy and the common module that the project code imports.
extra="$extra:com.tencent.qcloud.tuikit.tuicallkit:com.zennovo.velnolix.common"
rm -rf $T/generated-sources/r && mkdir -p $T/generated-sources/r
aapt2 link -I $FRAMEWORK --manifest src/main/AndroidManifest.xml --auto-add-overlay \
  --min-sdk-version 24 --target-sdk-version 34 --no-version-vectors \
  $( [ -f src/main/res-ids.txt ] && echo --stable-ids src/main/res-ids.txt ) \
  -A src/main/assets -o $T/resources.ap_ --java $T/generated-sources/r --extra-packages "$extra" \
  $(for z in "${libzips[@]}"; do printf -- '-R %s ' "$z"; done) -R $T/res-flat/app.zip
mkdir -p $T/test-classes/com/android/tools
cat > $T/test-classes/com/android/tools/test_config.properties <<PROPS
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_resource_apk=$PWD/$T/resources.ap_
android_merged_assets=$PWD/src/main/assets
android_custom_package=com.zennovo.velnolix
PROPS
