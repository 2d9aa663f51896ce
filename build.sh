# Builds R.java and links the app's resources under R's ids into target/app.apk, then tests the ids.
set -e
R=src/main/java/com/pritavo/books10553/R.java
rm -rf target && mkdir -p target/classes && cp -r src/main/res target/res
javac -d target/classes $R
awk '/class/{t=$(NF-1)} / int /{sub(/;/,"");print t,$4,$6}' $R | sort >target/r.txt
awk 'BEGIN{print "<resources>"} $1=="id"{print "<item type=\"id\" name=\""$2"\"/>"} {print "<public type=\""$1"\" name=\""$2"\" id=\""$3"\"/>"} END{print "</resources>"}' target/r.txt >target/res/values/public.xml
aapt package -f -M src/main/AndroidManifest.xml -S target/res -I /usr/share/android-framework-res/framework-res.apk -F target/app.apk
set +e
p=0 f=0
t() { if [ $? = 0 ]; then p=$((p+1)); else f=$((f+1)); echo "FAIL: $1"; fi; }
aapt dump resources target/app.apk | sed -n 's/.*spec resource \(0x[0-9a-f]*\) [^:]*:\([a-z]*\)\/\([^:]*\):.*/\2 \3 \1/p' | sort | diff - target/r.txt
t "the app's resources are not R's (type, name, id)"
aapt dump xmltree target/app.apk res/layout/activity_main.xml | awk '/E: /{e=$2} /android:id/{sub(/.*=@/,"");print e,$0}' | sort | diff - <(sed -n 's/^id progressBar/ProgressBar/p;s/^id webview/WebView/p' target/r.txt)
t "activity_main's WebView and ProgressBar do not carry R's ids"
echo "$p passed, $f failed"
[ $f = 0 ]
