# Builds and tests. Maven takes no AAR: their classes are unpacked here, and aapt links their res/ with the app's.
set -e
mvn -q dependency:copy-dependencies -DincludeTypes=aar -DoutputDirectory=target/aar
cd target
for a in aar/*.aar; do
  unzip -qo $a -d ${a%.aar}
  unzip -qo ${a%.aar}/classes.jar -d classes
done
mkdir -p gen
aapt package -fm --auto-add-overlay --extra-packages androidx.recyclerview:androidx.core -M ../src/main/AndroidManifest.xml \
  -S ../src/main/res $(ls -d aar/*/res | sed 's/^/-S /') -I /usr/share/android-framework-res/framework-res.apk -J gen -F app.apk
javac -d classes $(find gen -name '*.java')
cd ..
mvn test "$@"
