#!/bin/bash
# Called by pom.xml at generate-sources: unpacks the AARs that Maven copied to target/aars, puts
# their classes on the class paths, and makes R and target/resources.ap_ with Debian's aapt (v1).
set -e
T=target
rm -rf $T/aar $T/generated-sources/r
mkdir -p $T/aar $T/classes $T/test-classes/com/android/tools $T/generated-sources/r
for a in $T/aars/*/*.aar; do
    d=$T/aar/$(basename "$(dirname "$a")")/$(basename "$a" .aar)
    mkdir -p "$d" && unzip -qo "$a" -d "$d"
done
for s in main test; do
    o=classes; [ $s = test ] && o=test-classes
    for j in $T/aar/$s/*/classes.jar $T/aar/$s/*/libs/*.jar; do [ -f "$j" ] && unzip -qo "$j" -d $T/$o; done
done
# aapt v1 reads neither <id name="x"/> nor the API 31 attribute android:lStar.
sed -i 's#<id name="\([^"]*\)"/>#<item type="id" name="\1"/>#' $T/aar/main/*/res/values*/*.xml
sed -i '/<attr name="android:lStar"\/>/d' $T/aar/main/core-*/res/values/values.xml
packages=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' $T/aar/main/*/AndroidManifest.xml | sort -u | paste -sd:)
aapt package -f -m --auto-add-overlay --extra-packages "$packages" -M src/main/AndroidManifest.xml \
    -S src/main/res $(ls -d $T/aar/main/*/res | sed 's/^/-S /') \
    -I /usr/share/android-framework-res/framework-res.apk -J $T/generated-sources/r -F $T/resources.ap_
# Compat colour lists read ColorStateListItem_android_lStar on SDK 31 and later.
grep -rl 'int ColorStateListItem_lStar = ' $T/generated-sources/r | xargs sed -i \
    's/int ColorStateListItem_lStar = \([0-9]*\);/&\n        public static final int ColorStateListItem_android_lStar = \1;/'
# Robolectric finds the manifest and the resources through this file on the test class path.
printf 'android_merged_manifest=%s\nandroid_resource_apk=%s\nandroid_custom_package=com.example.audiocompressor\n' \
    "$PWD/src/main/AndroidManifest.xml" "$PWD/$T/resources.ap_" > $T/test-classes/com/android/tools/test_config.properties
