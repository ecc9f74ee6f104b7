// Runs in the 'initialize' phase of every build (gmavenplus; the project's test classpath
// is already resolved). It makes AAR dependencies usable by a plain Maven build:
//  1. unpacks each resolved .aar to target/aar/<groupId>_<artifactId>_<version>/
//  2. points that Maven artifact at the unpacked classes jar and marks it "added to
//     classpath", so kotlin-maven-plugin, maven-compiler-plugin and surefire all use it
//     (the change lives in memory for this Maven run only; nothing in the local Maven
//     repository is touched)
//  3. writes target/android/AndroidManifest.xml: src/main/AndroidManifest.xml plus
//     package=, <uses-sdk> and the components of the AAR manifests (simple merger)
//  4. runs aapt over src/main/res and every AAR's res/ -> target/android/resources.ap_ and
//     R.java for the app package and every AAR package that has resources
//     (target/generated-sources/r, added as a compile source root)
//  5. writes com/android/tools/test_config.properties (Robolectric's build-system API)
// Because it runs in 'initialize', everything after it in the same Maven run sees the AAR
// classes and R: the kapt stub step (generate-sources; R is one of its source roots), the
// javac -proc:only step (process-sources; the pom gives it -sourcepath target/generated-sources/r),
// kotlinc and javac (compile), test compilation and surefire.
// Bindings (gmavenplus): project, session, log.

import java.util.zip.ZipEntry
import java.util.zip.ZipFile
import java.util.zip.ZipOutputStream
import javax.xml.parsers.DocumentBuilderFactory
import javax.xml.transform.OutputKeys
import javax.xml.transform.TransformerFactory
import javax.xml.transform.dom.DOMSource
import javax.xml.transform.stream.StreamResult
import org.apache.maven.artifact.handler.ArtifactHandler
import org.w3c.dom.Node

// settings: -Dname=value on the command line, else <properties> of the pom
def prop = { String name, String dflt = null ->
    session.userProperties.getProperty(name) ?: project.properties.getProperty(name) ?: dflt
}
def ns = prop('android.namespace')
def frameworkRes = new File(prop('android.frameworkRes', '/usr/share/android-framework-res/framework-res.apk'))
def aapt = prop('android.aapt', 'aapt')
def buildDir = new File(project.build.directory)
def androidDir = new File(buildDir, 'android')
def aarRoot = new File(buildDir, 'aar')
def rDir = new File(buildDir, 'generated-sources/r')
androidDir.mkdirs()

def run = { List<String> cmd ->
    def p = new ProcessBuilder(cmd).redirectErrorStream(true).start()
    def out = p.inputStream.text
    [p.waitFor(), out]
}

// Attributes of the android: namespace that the framework-res.apk given to aapt knows.
// Debian's aapt/framework-res are Android 10 (API 29); AAR values that declare newer
// framework attributes (e.g. <attr name="android:lStar"/> in androidx.core >= 1.7) are
// dropped from the unpacked copy, otherwise aapt stops with "No resource found".
def frameworkAttrsFile = new File(androidDir, 'framework-attrs.txt')
if (!frameworkAttrsFile.exists() || frameworkAttrsFile.lastModified() < frameworkRes.lastModified()) {
    def (rc, out) = run([aapt, 'dump', 'resources', frameworkRes.path])
    if (rc != 0) throw new IllegalStateException("aapt dump failed:\n$out")
    def names = (out =~ /android:attr\/([A-Za-z0-9_]+)/).collect { it[1] } as SortedSet
    frameworkAttrsFile.text = names.join('\n')
}
def frameworkAttrs = frameworkAttrsFile.readLines() as Set
def dropped = [] as SortedSet
def filterValues = { File xml ->
    def text = xml.getText('UTF-8')
    def filtered = text
            .replaceAll(/<attr\b[^>]*?\bname="android:([A-Za-z0-9_]+)"[^>]*?(\/>|>[\s\S]*?<\/attr>)/) { all, name, rest ->
                if (name in frameworkAttrs) return all
                dropped << name; ''
            }
            .replaceAll(/<item\s+name="android:([A-Za-z0-9_]+)"[^>]*>[\s\S]*?<\/item>/) { all, name ->
                if (name in frameworkAttrs) return all
                dropped << name; ''
            }
    // aapt2 shorthand that aapt (v1) does not know
    filtered = filtered.replaceAll(/<id\s+name="([^"]+)"\s*(\/>|><\/id>)/, '<item type="id" name="$1"/>')
    if (filtered != text) xml.setText(filtered, 'UTF-8')
}

// ---- 1 + 2: unpack AARs, swap in their classes jar -------------------------------------
def jarHandler = session.container.lookup(ArtifactHandler, 'jar')
def libs = []
project.artifacts.findAll { it.type == 'aar' }.each { a ->
    def aar = a.file
    def dir = new File(aarRoot, "${a.groupId}_${a.artifactId}_${a.baseVersion}")
    def classesJar = new File(dir, "${a.artifactId}-${a.baseVersion}.jar")
    def stamp = new File(dir, '.unpacked')
    if (!stamp.exists() || stamp.lastModified() < aar.lastModified()) {
        dir.deleteDir()
        dir.mkdirs()
        new ZipFile(aar).withCloseable { zip ->
            zip.entries().each { e ->
                if (e.directory) return
                def name = e.name
                File target
                if (name == 'classes.jar') target = classesJar
                else if (name in ['AndroidManifest.xml', 'R.txt'] || name.startsWith('res/')
                        || name.startsWith('assets/') || (name.startsWith('libs/') && name.endsWith('.jar')))
                    target = new File(dir, name)
                else return
                target.parentFile.mkdirs()
                zip.getInputStream(e).withCloseable { ins -> target.withOutputStream { it << ins } }
            }
        }
        def values = new File(dir, 'res')
        if (values.exists()) values.eachFileRecurse { f ->
            if (f.name.endsWith('.xml') && f.parentFile.name.startsWith('values')) filterValues(f)
        }
        // jars bundled under libs/ (e.g. emoji2's repackaged flatbuffers) go into the same jar
        def bundled = new File(dir, 'libs').listFiles()?.findAll { it.name.endsWith('.jar') } ?: []
        if (bundled && classesJar.exists()) {
            def merged = new File(dir, 'merged.jar')
            def names = [] as Set
            new ZipOutputStream(merged.newOutputStream()).withCloseable { zout ->
                ([classesJar] + bundled).each { jf ->
                    new ZipFile(jf).withCloseable { zin ->
                        zin.entries().each { e ->
                            if (e.directory || e.name.equalsIgnoreCase('META-INF/MANIFEST.MF') || !names.add(e.name)) return
                            zout.putNextEntry(new ZipEntry(e.name))
                            zin.getInputStream(e).withCloseable { zout << it }
                            zout.closeEntry()
                        }
                    }
                }
            }
            classesJar.delete()
            merged.renameTo(classesJar)
        }
        stamp.text = aar.path
    }
    if (classesJar.exists()) {
        a.file = classesJar
        a.artifactHandler = jarHandler
    }
    def manifest = new File(dir, 'AndroidManifest.xml')
    def pkg = manifest.exists() ? (manifest.text =~ /package="([^"]+)"/).with { it.find() ? it.group(1) : null } : null
    def rTxt = new File(dir, 'R.txt')
    libs << [artifact: a, dir: dir, pkg: pkg, hasR: rTxt.exists() && rTxt.length() > 0]
}
if (dropped) log.info("android: dropped framework attributes unknown to ${frameworkRes.name}: ${dropped.join(', ')}")

// ---- 3: merged manifest ----------------------------------------------------------------
// A small stand-in for Gradle's manifest merger. The app manifest gets package= and
// <uses-sdk>; the <permission>, <uses-permission>, <activity>, <activity-alias>, <service>,
// <receiver> and <provider> elements of every AAR manifest are added (relative names made
// absolute, ${applicationId} replaced). For an element the app already has, missing
// attributes and <meta-data> are added (the app's win). tools:node="remove" in the app
// manifest drops that element, also a nested <meta-data> (e.g. to switch off WorkManager's
// auto-initialisation); every other tools: attribute is ignored.
// -Dandroid.mergeLibraryManifests=false (or the property in the pom) turns merging off.
def ANDROID = 'http://schemas.android.com/apk/res/android'
def TOOLS = 'http://schemas.android.com/tools'
def dbf = DocumentBuilderFactory.newInstance()
dbf.namespaceAware = true
def parseXml = { File f -> dbf.newDocumentBuilder().parse(f) }
def children = { node, Collection tags -> (0..<node.childNodes.length).collect { node.childNodes.item(it) }
        .findAll { it.nodeType == Node.ELEMENT_NODE && (!tags || it.tagName in tags) } }
def nameOf = { el -> el.getAttributeNS(ANDROID, 'name') }
def removed = { el -> el.getAttributeNS(TOOLS, 'node') == 'remove' }
def doc = parseXml(new File(project.basedir, 'src/main/AndroidManifest.xml'))
def root = doc.documentElement
if (!root.getAttribute('package')) root.setAttribute('package', ns)
if (!children(root, ['uses-sdk'])) {
    def sdk = doc.createElement('uses-sdk')
    sdk.setAttributeNS(ANDROID, 'android:minSdkVersion', prop('android.minSdk'))
    sdk.setAttributeNS(ANDROID, 'android:targetSdkVersion', prop('android.targetSdk'))
    root.insertBefore(sdk, root.firstChild)
}
def app = children(root, ['application'])[0] ?: root.appendChild(doc.createElement('application'))
def components = ['activity', 'activity-alias', 'service', 'receiver', 'provider']
def fixValues
fixValues = { el, String libPkg ->
    for (int i = 0; i < el.attributes.length; i++) {
        def at = el.attributes.item(i)
        at.value = at.value.replace('${applicationId}', ns)
    }
    if (el.tagName in components && nameOf(el).startsWith('.')) el.setAttributeNS(ANDROID, 'android:name', libPkg + nameOf(el))
    children(el, []).each { fixValues(it, libPkg) }
}
fixValues(root, ns)
def present = [:]
children(app, components).each { present["${it.tagName}|${nameOf(it)}".toString()] = it }
def permissions = children(root, ['permission', 'uses-permission']).collect { "${it.tagName}|${nameOf(it)}".toString() } as Set
if (prop('android.mergeLibraryManifests', 'true') == 'true') libs.each { lib ->
    def f = new File(lib.dir, 'AndroidManifest.xml')
    if (!f.exists()) return
    def lroot = parseXml(f).documentElement
    children(lroot, ['permission', 'uses-permission']).each { p ->
        fixValues(p, lroot.getAttribute('package'))
        if (permissions.add("${p.tagName}|${nameOf(p)}".toString())) root.insertBefore(doc.importNode(p, true), app)
    }
    def lapp = children(lroot, ['application'])[0]
    if (lapp == null) return
    children(lapp, components).each { el ->
        fixValues(el, lroot.getAttribute('package'))
        def key = "${el.tagName}|${nameOf(el)}".toString()
        def mine = present[key]
        if (mine == null) {
            present[key] = app.appendChild(doc.importNode(el, true))
        } else if (!removed(mine)) {
            for (int i = 0; i < el.attributes.length; i++) {   // attributes: the app's win
                def at = el.attributes.item(i)
                if (at.namespaceURI == ANDROID && !mine.hasAttributeNS(ANDROID, at.localName))
                    mine.setAttributeNS(ANDROID, 'android:' + at.localName, at.value)
            }
            def metas = children(mine, ['meta-data']).collect(nameOf) as Set
            children(el, ['meta-data']).each { m -> if (metas.add(nameOf(m))) mine.appendChild(doc.importNode(m, true)) }
        }
    }
}
// drop tools:node="remove" elements, then every tools: attribute
def strip
strip = { el ->
    children(el, []).each { c -> if (removed(c)) el.removeChild(c) else strip(c) }
    def toolsAttrs = (0..<el.attributes.length).collect { el.attributes.item(it) }
            .findAll { it.namespaceURI == TOOLS || (it.name.startsWith('xmlns:') && it.value == TOOLS) }
    toolsAttrs.each { el.removeAttributeNode(it) }
}
strip(root)
def dropBlank
dropBlank = { node ->
    (0..<node.childNodes.length).collect { node.childNodes.item(it) }.each { c ->
        if (c.nodeType == Node.TEXT_NODE && !c.textContent.trim()) node.removeChild(c)
        else if (c.nodeType == Node.ELEMENT_NODE) dropBlank(c)
    }
}
dropBlank(doc)
def manifest = new File(androidDir, 'AndroidManifest.xml')
def sw = new StringWriter()
def tf = TransformerFactory.newInstance().newTransformer()
tf.setOutputProperty(OutputKeys.INDENT, 'yes')
tf.setOutputProperty('{http://xml.apache.org/xslt}indent-amount', '4')
tf.transform(new DOMSource(doc), new StreamResult(sw))
def mtext = sw.toString()
if (!manifest.exists() || manifest.getText('UTF-8') != mtext) manifest.setText(mtext, 'UTF-8')

// ---- 4: aapt -> resources.ap_ + R.java -------------------------------------------------
def apk = new File(androidDir, 'resources.ap_')
def appRes = new File(project.basedir, 'src/main/res')
def resDirs = ([appRes] + libs.collect { new File(it.dir, 'res') }).findAll { it.exists() }
def assetDirs = ([new File(project.basedir, 'src/main/assets')] + libs.collect { new File(it.dir, 'assets') }).findAll { it.exists() }
def packages = (libs.findAll { it.hasR && it.pkg }.collect { it.pkg } as LinkedHashSet) - ns
def cmd = [aapt, 'package', '-f', '-m', '--auto-add-overlay', '--non-constant-id',
           '-M', manifest.path, '-I', frameworkRes.path, '-J', rDir.path, '-F', apk.path]
if (packages) cmd += ['--extra-packages', packages.join(':')]
resDirs.each { cmd += ['-S', it.path] }
assetDirs.each { cmd += ['-A', it.path] }
def cmdText = cmd.join('\n')
def cmdFile = new File(androidDir, 'aapt-command.txt')
def newest = { File f ->
    long t = f.lastModified()
    if (f.directory) f.eachFileRecurse { t = Math.max(t, it.lastModified()) }
    t
}
def stale = !apk.exists() || !rDir.exists() || (cmdFile.exists() ? cmdFile.text : '') != cmdText ||
        apk.lastModified() < ([manifest] + (appRes.exists() ? [appRes] : [])).collect(newest).max()
if (stale) {
    cmdFile.text = cmdText
    rDir.deleteDir()
    rDir.mkdirs()
    def (rc, out) = run(cmd)
    if (rc != 0) throw new IllegalStateException("aapt failed (exit $rc):\n$out\ncommand: ${cmd.join(' ')}")
    if (out.trim()) log.info(out.trim())
    log.info("android: aapt wrote ${apk.name} and R for ${packages.size() + 1} packages")
}
project.addCompileSourceRoot(rDir.path)

// ---- 5: Robolectric build-system API ---------------------------------------------------
def testConfig = new File(project.build.testOutputDirectory, 'com/android/tools/test_config.properties')
testConfig.parentFile.mkdirs()
testConfig.setText([
        "android_merged_manifest=${manifest.absolutePath}",
        "android_resource_apk=${apk.absolutePath}",
        "android_custom_package=${ns}",
].join('\n') + '\n', 'ISO-8859-1')
