#!/bin/bash
# Run by Maven (pom.xml, process-sources): unpacks the aars that copy-dependencies put in target/aars,
# puts their classes in target/classes, and has Debian's aapt make R and target/res.apk from
# src/main/res and each aar's res.
set -e
T=target
rm -rf $T/aar && mkdir -p $T/aar $T/classes $T/generated-sources/r
S=(-S src/main/res) P=
for a in $T/aars/*.aar; do
  d=$T/aar/$(basename $a .aar)
  unzip -qo $a -d $d
  [ -f $d/classes.jar ] && unzip -qo $d/classes.jar -d $T/classes
  if [ -s $d/R.txt ]; then
    # aapt v1 knows no <id/> tag, and API 29 has no android:lStar.
    [ -f $d/res/values/values.xml ] && sed -i 's/<id name=/<item type="id" name=/; s/<attr name="android:lStar"\/>/<attr format="float" name="android_lStar"\/>/' $d/res/values/values.xml
    [ -d $d/res ] && S+=(-S $d/res)
    P+=:$(sed -n 's/.*package="\([^"]*\)".*/\1/p' $d/AndroidManifest.xml)
  fi
done
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -I /usr/share/android-framework-res/framework-res.apk \
  "${S[@]}" --extra-packages ${P#:} -J $T/generated-sources/r -F $T/res.apk
