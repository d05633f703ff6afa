#!/usr/bin/env bash
# Before compiling: fetches the Android libraries of android-libs.txt (AARs that Maven can't put
# on a class path), unpacks their classes into target/classes and makes R and
# target/resources.ap_ with Debian's aapt. Runs once per target/ (mvn's generate-sources phase).
set -euo pipefail
cd "$(dirname "$0")/.."
t=target
[ -f $t/libs.done ] && exit 0
rm -rf $t/libs $t/aar && mkdir -p $t/libs $t/aar $t/classes $t/generated-sources/r
deps=$(sed -E 's#^([^:]+):([^:]+):([^:]+):(.+)$#<dependency><groupId>\1</groupId><artifactId>\2</artifactId><version>\3</version><type>\4</type><exclusions><exclusion><groupId>*</groupId><artifactId>*</artifactId></exclusion></exclusions></dependency>#' build/android-libs.txt)
echo "<project><modelVersion>4.0.0</modelVersion><groupId>local</groupId><artifactId>libs</artifactId><version>1</version><dependencies>$deps</dependencies></project>" > $t/libs-pom.xml
mvn -B -q -f $t/libs-pom.xml dependency:copy-dependencies -DoutputDirectory=libs
res=() pkgs=()
for lib in $t/libs/*; do
  name=$(basename "$lib"); dir=$t/aar/${name%.*}
  case $lib in
    *.jar) unzip -qo "$lib" -x "META-INF/*" -d $t/classes >/dev/null ;;
    *.aar)
      unzip -qo "$lib" -d "$dir"
      for jar in "$dir"/classes.jar "$dir"/libs/*.jar; do [ -f "$jar" ] && unzip -qo "$jar" -x "META-INF/*" -d $t/classes >/dev/null; done
      if [ -d "$dir/res" ]; then
        sed -i -E 's#<id name="([^"]+)"\s*/>#<item type="id" name="\1"/>#g' "$dir"/res/values*/*.xml 2>/dev/null || true
        res+=(-S "$dir/res")
      fi
      if [ -s "$dir/R.txt" ]; then pkgs+=("$(sed -nE 's/.*package="([^"]+)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)"); fi ;;
  esac
done
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -S src/main/res "${res[@]}" \
  -A src/main/assets -0 webp -I /usr/share/android-framework-res/framework-res.apk \
  -J $t/generated-sources/r -F $t/resources.ap_ --extra-packages "$(IFS=:; echo "${pkgs[*]}")"
touch $t/libs.done
