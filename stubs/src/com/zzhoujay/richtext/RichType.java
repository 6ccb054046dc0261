// Stand-in for RichText's RichType (not served by Maven Central): the markup a text is written in.
package com.zzhoujay.richtext;

public enum RichType {
    html, markdown
}
