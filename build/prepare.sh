#!/usr/bin/env bash
# Before compiling (mvn's generate-sources): fetches the libraries of android-libs.txt once (AARs,
# which Maven puts on no class path; type aar unless named), unpacks their classes into
# target/classes, then makes R and target/resources.ap_ with Debian's aapt.
set -euo pipefail
cd "$(dirname "$0")/.."
t=target
if [ ! -f $t/libs.done ]; then
  rm -rf $t/libs $t/aar && mkdir -p $t/classes $t/aar
  deps=$(sed -E 's#^([^:]+:[^:]+:[^:]+)$#\1:aar#; s#^([^:]+):([^:]+):([^:]+):(.+)$#<dependency><groupId>\1</groupId><artifactId>\2</artifactId><version>\3</version><type>\4</type><exclusions><exclusion><groupId>*</groupId><artifactId>*</artifactId></exclusion></exclusions></dependency>#' build/android-libs.txt)
  echo "<project><modelVersion>4.0.0</modelVersion><groupId>local</groupId><artifactId>libs</artifactId><version>1</version><dependencies>$deps</dependencies></project>" > $t/libs-pom.xml
  mvn -B -q -f $t/libs-pom.xml dependency:copy-dependencies -DoutputDirectory=libs
  for lib in $t/libs/*; do
    name=$(basename "$lib"); dir=$t/aar/${name%.*}
    if [ "${lib%.jar}" != "$lib" ]; then unzip -qo "$lib" -x "META-INF/*" -d $t/classes >/dev/null; continue; fi
    unzip -qo "$lib" -d "$dir"
    for jar in "$dir"/classes.jar "$dir"/libs/*.jar; do
      if [ -f "$jar" ]; then unzip -qo "$jar" -x "META-INF/*" -d $t/classes >/dev/null; fi
    done
    # aapt v1 reads <id name="x"/> only as <item type="id" name="x"/>.
    if [ -d "$dir/res" ]; then sed -i -E 's#<id name="([^"]+)"\s*/>#<item type="id" name="\1"/>#g' "$dir"/res/values*/*.xml 2>/dev/null || true; fi
  done
  touch $t/libs.done
fi
res=() pkgs=()
for dir in $t/aar/*; do
  if [ -d "$dir/res" ]; then res+=(-S "$dir/res"); fi
  if [ -s "$dir/R.txt" ]; then pkgs+=("$(sed -nE 's/.*package="([^"]+)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)"); fi
done
mkdir -p $t/generated-sources/r
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -S src/main/res "${res[@]}" \
  -A src/main/assets -0 webp -I /usr/share/android-framework-res/framework-res.apk \
  -J $t/generated-sources/r -F $t/resources.ap_ --extra-packages "$(IFS=:; echo "${pkgs[*]}")"
