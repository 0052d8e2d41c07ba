#!/usr/bin/env bash
# Unpacks the AARs that Maven copied into target/aars: their classes go into target/classes,
# their resources (rewritten where aapt v1 rejects them) go with src/main/res through Debian's
# aapt, which writes R for the app and each library and the resource table Robolectric loads.
set -euo pipefail
framework=${1:-/usr/share/android-framework-res/framework-res.apk}
cd "$(dirname "$0")/.."
t=target
rm -rf $t/aar-x $t/aar-classes $t/generated-sources/r
mkdir -p $t/aar-x $t/aar-classes $t/classes $t/generated-sources/r $t/test-classes/com/android/tools
res=() pkgs=()
for aar in $t/aars/*.aar; do
  d=$t/aar-x/$(basename "$aar" .aar)
  mkdir -p "$d" && unzip -qo "$aar" -d "$d"
  [ -f "$d/classes.jar" ] && unzip -qo "$d/classes.jar" -d $t/aar-classes
  for j in "$d"/libs/*.jar; do [ -f "$j" ] && unzip -qo "$j" -d $t/aar-classes; done
  if [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ]; then
    find "$d/res" -path '*/values*' -name '*.xml' -exec perl -0pi -e \
      's#<id name="([^"]+)"\s*/>#<item type="id" name="$1"/>#g;
       s#(<declare-styleable.*?</declare-styleable>)#my $s=$1; $s=~s{<attr format="[^"]*" name="(android:[^"]+)"}{<attr name="$1"}g; $s=~s{<attr name="(android:[^"]+)" format="[^"]*"}{<attr name="$1"}g; $s#gse' {} +
    res+=(-S "$d/res")
    pkgs+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)")
  fi
done
cp -r $t/aar-classes/. $t/classes/
# androidx.test (Robolectric's own AAR dependencies) goes on the test classpath only
for aar in $t/test-aars/*.aar; do
  [ -f "$aar" ] && unzip -p "$aar" classes.jar > $t/aar-x/test.jar && unzip -qo $t/aar-x/test.jar -d $t/test-classes
done
extra=$(IFS=:; echo "${pkgs[*]}"):com.miui.zeus.mimo.sdk:com.bytedance.sdk.openadsdk
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -S src/main/res "${res[@]}" \
  -I "$framework" -J $t/generated-sources/r --extra-packages "$extra" -F $t/resources.ap_
printf 'android_resource_apk=%s\nandroid_custom_package=com.elnetra.pinyin\n' "$(pwd)/$t/resources.ap_" \
  > $t/test-classes/com/android/tools/test_config.properties
