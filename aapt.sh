#!/usr/bin/env bash
# Unpacks the AARs onto the class path; Debian's aapt makes R for the app and each library.
set -e
out=target/aar
rm -rf $out && mkdir -p $out target/classes target/test-classes target/generated-sources/r/com/dalredex/awsdgqswdt/databinding
res=() pkgs=()
for aar in $(tr ':' ' ' < target/aars.txt); do
  d=$out/$(basename $aar .aar) dest=target/classes
  [[ $aar == */androidx/test/* ]] && dest=target/test-classes
  unzip -qo $aar -d $d
  for jar in $d/classes.jar $d/libs/*.jar; do [ -f $jar ] && unzip -qo $jar -d $dest; done
  mkdir -p $d/res && find $d/res -name '*.xml' -exec sed -i 's/<id name=/<item type="id" name=/g' {} +
  res+=(-S $d/res)
  pkgs+=($(sed -n 's/.*package="\([^"]*\)".*/\1/p' $d/AndroidManifest.xml))
done
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -S src/main/res "${res[@]}" \
  -I /usr/share/android-framework-res/framework-res.apk --extra-packages $(IFS=:; echo "${pkgs[*]}") \
  -J target/generated-sources/r -F target/resources.ap_

# View bindings, as Android's build makes them from the layouts
for xml in src/main/res/layout/fragment_*.xml; do
  class=$(basename $xml .xml | perl -pe 's/(^|_)(.)/\u$2/g')Binding
  perl -ne 'BEGIN { print "package com.dalredex.awsdgqswdt.databinding;\n\npublic final class '$class' {\n" }
    next unless /<([\w.]+) android:id="\@\+id\/(\w+)"/;
    ($type, $id) = ($1, $2);
    ($field = $id) =~ s/_(.)/\u$1/g;
    $type = "android.widget.$type" unless $type =~ /\./;
    print "    public final $type $field;\n";
    $find .= "        $field = root.findViewById(com.dalredex.awsddt.R.id.$id);\n";
    END { print "\n    private '$class'(android.view.View root) {\n$find    }\n\n    public static '$class' bind(android.view.View root) {\n        return new '$class'(root);\n    }\n}\n" }' \
    $xml > target/generated-sources/r/com/dalredex/awsdgqswdt/databinding/$class.java
done
