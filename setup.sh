#!/usr/bin/env bash
# Fetches ivy.xml's libraries, joins their classes into target/android-libs.jar and builds R and
# target/resources.ap_ with Debian's aapt.
set -euo pipefail
cd "$(dirname "$0")"
FRAMEWORK=/usr/share/android-framework-res/framework-res.apk
if ! command -v aapt >/dev/null || [ ! -f $FRAMEWORK ]; then
    apt-get update -q && apt-get install -y -q aapt android-framework-res
fi
mkdir -p target
if [ ! -f target/android-libs.jar ] || [ ivy.xml -nt target/android-libs.jar ]; then
    [ -f target/ivy-2.5.2.jar ] || mvn -q dependency:copy -Dartifact=org.apache.ivy:ivy:2.5.2 -DoutputDirectory=target
    java -jar target/ivy-2.5.2.jar -ivy ivy.xml -retrieve 'target/libs/[organisation].[artifact]-[revision].[ext]' -sync -warn
    rm -rf target/aars target/classes-all && mkdir -p target/aars target/classes-all
    for aar in target/libs/*.aar; do
        dir=target/aars/$(basename "$aar" .aar)
        unzip -q -o "$aar" -d "$dir"
        [ -d "$dir/res" ] && find "$dir/res" -path "*/values*" -name '*.xml' -exec sed -i 's/<id name=/<item type="id" name=/g' {} +
        for jar in "$dir"/classes.jar "$dir"/libs/*.jar; do [ -f "$jar" ] && unzip -q -o "$jar" -d target/classes-all; done
    done
    for jar in target/libs/*.jar; do unzip -q -o "$jar" -d target/classes-all; done
    jar cf target/android-libs.jar -C target/classes-all .
fi
res=() packages=()
for dir in target/aars/*; do
    [ -d "$dir/res" ] && res+=(-S "$dir/res")
    packages+=("$(grep -o 'package="[^"]*"' "$dir/AndroidManifest.xml" | cut -d'"' -f2)")
done
rm -rf target/generated-sources/r && mkdir -p target/generated-sources/r
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -S src/main/res "${res[@]}" \
    -I $FRAMEWORK -J target/generated-sources/r -F target/resources.ap_ \
    --extra-packages "$(IFS=:; echo "${packages[*]}")"
