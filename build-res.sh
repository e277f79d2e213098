#!/bin/bash
# Unpacks the AARs' classes into target/classes and compiles all resources with aapt into R.java and resources.ap_
set -e
T=target
mkdir -p $T/classes $T/generated-sources/r $T/test-classes/com/android/tools
S=(-S src/main/res); P=()
for a in $T/aar/*.aar; do
  d=$T/aar/$(basename "$a" .aar); rm -rf "$d"; unzip -qo "$a" -d "$d"
  [ -f "$d/classes.jar" ] && unzip -qo "$d/classes.jar" -d $T/classes
  [ -d "$d/res" ] && S+=(-S "$d/res")
  pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)
  [ -d "$d/res" ] && P+=("$pkg")
done
for a in $T/aar-test/*.aar; do
  if [ ! -f $T/aar/$(basename "$a") ]; then unzip -p "$a" classes.jar > $T/test.jar; unzip -qo $T/test.jar -d $T/test-classes; fi
done
rm -rf $T/classes/META-INF $T/test-classes/META-INF $T/test.jar
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml "${S[@]}" -A src/main/assets \
  -I /usr/share/android-framework-res/framework-res.apk \
  -J $T/generated-sources/r -F $T/resources.ap_ --extra-packages $(IFS=:; echo "${P[*]}")
cat > $T/test-classes/com/android/tools/test_config.properties <<P
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_resource_apk=$PWD/$T/resources.ap_
android_custom_package=com.ralretra.findlocation.colortheme
P
