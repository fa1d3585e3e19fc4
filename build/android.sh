#!/usr/bin/env bash
# Android build steps Maven has no plugin for here: puts the classes of each AAR on the class
# path, copies the one react-native-fast-image source that Glide's processor needs, and makes R
# and the resource package (target/resources.ap_) with Debian's aapt.
set -euo pipefail
t=target
for scope in main test; do
  out=$t/classes; [ $scope = test ] && out=$t/test-classes
  mkdir -p "$out"
  for aar in $t/aar/$scope/*.aar; do
    dir=$t/aar/unpacked/$(basename "$aar" .aar)
    if [ -d "$dir" ]; then continue; fi
    mkdir -p "$dir"
    unzip -qo "$aar" -d "$dir"
    for jar in "$dir"/classes.jar "$dir"/libs/*.jar; do
      # 1: a warning only (bugly's classes.jar is empty; its classes are in libs/)
      if [ -f "$jar" ]; then unzip -qo "$jar" -d "$out" || [ $? -le 1 ]; fi
    done
  done
done

mkdir -p $t/generated-sources/fastimage/com/dylanvann/fastimage $t/generated-sources/r
cp node_modules/react-native-fast-image/android/src/main/java/com/dylanvann/fastimage/FastImageGlideModule.java \
   $t/generated-sources/fastimage/com/dylanvann/fastimage/

res=()
for dir in $t/aar/unpacked/*/res; do
  if [ -n "$(ls -A "$dir")" ]; then res+=(-S "$dir"); fi
done
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml \
  -I /usr/share/android-framework-res/framework-res.apk -S src/main/res "${res[@]}" \
  --extra-packages android.support.v7.appcompat:android.support.coordinatorlayout:android.support.customtabs:android.support.v7.recyclerview:android.support.compat:android.support.mediacompat:com.davemorrissey.labs.subscaleview:com.bumptech.glide:com.github.piasy.biv \
  -J $t/generated-sources/r -F $t/resources.ap_

# Robolectric reads the manifest and resources from here.
mkdir -p $t/test-classes/com/android/tools
cat > $t/test-classes/com/android/tools/test_config.properties <<PROPS
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_resource_apk=$PWD/$t/resources.ap_
android_custom_package=com.lannevel.hehe
PROPS
