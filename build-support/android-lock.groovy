// Resolves android-deps.txt the way Gradle would and writes the result into pom.xml
// (between the BEGIN/END android-deps markers) as a flat list of dependencies, each
// with a *:* exclusion, so Maven does no transitive resolution of its own for them.
//
// Why: the POMs of androidx artifacts are not usable by Maven's resolver. They often
// name AAR-only artifacts without <type>aar</type> (Maven then looks for a .jar that does
// not exist), pin exact version ranges that conflict ([1.7.0] vs [1.7.6]) and refer to
// versions that are not mirrored. Gradle reads the .module metadata instead.
//
// Run with:  mvn -q -Plock-android-deps validate
// Bindings (gmavenplus): project, session, log.

import org.eclipse.aether.RepositorySystem
import org.eclipse.aether.artifact.DefaultArtifact
import org.eclipse.aether.resolution.ArtifactDescriptorRequest
import org.eclipse.aether.resolution.ArtifactRequest
import groovy.xml.XmlSlurper
import org.apache.maven.artifact.versioning.ComparableVersion

def rsys = session.container.lookup(RepositorySystem)
def rss = session.repositorySession
def repos = project.remoteProjectRepositories
def vcmp = { String a, String b -> new ComparableVersion(a) <=> new ComparableVersion(b) }

def interpolate = { String s ->
    s.replaceAll(/\$\{([^}]+)\}/) { all, name ->
        def v = project.properties.getProperty(name)
        if (v == null) throw new IllegalStateException("android-deps.txt: unknown property \${$name}")
        v
    }
}
// "[1.7.6]" -> 1.7.6, "[1.0,2.0)" -> 1.0 (lowest acceptable; highest-wins does the rest)
def plainVersion = { String v ->
    if (v.startsWith('[') || v.startsWith('(')) {
        v = v.substring(1, v.length() - 1).split(',')*.trim().find { it } ?: v
    }
    v
}

// ---- read the spec -------------------------------------------------------------------
def roots = []      // [ga, version, isMain, exclusions]
def forced = [:]    // ga -> version (force beats bom)
def bomForced = [:]
new File(project.basedir, 'android-deps.txt').eachLine { raw ->
    def line = raw.replaceAll(/#.*/, '').trim()
    if (!line) return
    def words = line.split(/\s+/) as List
    def (kind, coord) = words
    def (g, a, v) = interpolate(coord).split(':') as List
    // optional "exclude=g:a,g:*" after the coordinate: like a Gradle/Maven exclusion on that
    // dependency (applies to everything reached through it)
    def rootExcl = [] as Set
    words.drop(2).each { opt ->
        if (!opt.startsWith('exclude=')) throw new IllegalStateException("android-deps.txt: unknown option '$opt' in: $raw")
        opt.substring('exclude='.length()).split(',').each { e ->
            if (!(e ==~ /[^:]+:[^:]+/)) throw new IllegalStateException("android-deps.txt: exclusion '$e' is not groupId:artifactId in: $raw")
            rootExcl << e
        }
    }
    switch (kind) {
        case 'bom':
            def res = rsys.readArtifactDescriptor(rss, new ArtifactDescriptorRequest(
                    new DefaultArtifact(g, a, 'pom', v), repos, null))
            res.managedDependencies.each { d ->
                bomForced["${d.artifact.groupId}:${d.artifact.artifactId}".toString()] = d.artifact.version
            }
            break
        case 'force': forced["$g:$a".toString()] = v; break
        case 'compile': roots << ["$g:$a".toString(), v, true, rootExcl]; break
        case 'test': roots << ["$g:$a".toString(), v, false, rootExcl]; break
        default: throw new IllegalStateException("android-deps.txt: unknown kind '$kind' in: $raw")
    }
}
bomForced.each { ga, v -> if (!forced.containsKey(ga)) forced[ga] = v }

// ---- POM descriptors (Maven's own reader: parents, properties, BOM imports) ----------
// deps: what the POM depends on. constraints: its <dependencyManagement> entries of the
// same groupId; androidx writes Gradle's dependency constraints there (e.g. all
// androidx.lifecycle modules aligned to one version) - they only raise the version of a
// module that is in the graph anyway, as in Gradle.
def descriptors = [:]
def descriptor = { String ga, String v ->
    def key = "$ga:$v".toString()
    if (!descriptors.containsKey(key)) {
        def (g, a) = ga.split(':') as List
        def res = rsys.readArtifactDescriptor(rss, new ArtifactDescriptorRequest(
                new DefaultArtifact(g, a, 'pom', v), repos, null))
        descriptors[key] = [
            deps: res.dependencies.findAll { d ->
                !d.optional && !(d.scope in ['test', 'provided', 'system', 'import'])
            }.collect { d ->
                [ga  : "${d.artifact.groupId}:${d.artifact.artifactId}".toString(),
                 v   : plainVersion(d.artifact.version),
                 excl: d.exclusions.collect { "${it.groupId}:${it.artifactId}".toString() } as Set]
            },
            constraints: res.managedDependencies.findAll { it.artifact.groupId == g }.collectEntries {
                ["${it.artifact.groupId}:${it.artifact.artifactId}".toString(), plainVersion(it.artifact.version)]
            }]
    }
    descriptors[key]
}
def deps = { String ga, String v -> descriptor(ga, v).deps }
def excluded = { String ga, Set excl ->
    def (g, a) = ga.split(':') as List
    excl.any { e -> def (eg, ea) = e.split(':') as List; (eg == '*' || eg == g) && (ea == '*' || ea == a) }
}

// ---- Gradle-like fixed point: deps of the *selected* version, highest version wins ---
def sel = [:]
def main = [] as Set
def requested = [:]
for (int iter = 0; ; iter++) {
    if (iter > 50) throw new IllegalStateException('version selection does not converge')
    def reqs = [:].withDefault { [] as Set }
    def cons = [:].withDefault { [] as Set }
    main = [] as Set
    def seen = [] as Set
    def queue = new ArrayDeque()
    roots.each { queue << [it[0], it[1], it[2], it[3] as Set] }
    while (queue) {
        def (ga, v, isMain, excl) = queue.poll()
        reqs[ga] << v
        if (isMain) main << ga
        if (!seen.add("$ga|$isMain|${excl.sort()}".toString())) continue
        def ver = forced[ga] ?: sel[ga] ?: v
        def d0 = descriptor(ga, ver)
        d0.constraints.each { cga, cv -> cons[cga] << cv }
        d0.deps.each { d ->
            if (!excluded(d.ga, excl)) queue << [d.ga, d.v, isMain, (excl + d.excl) as Set]
        }
    }
    def newSel = reqs.collectEntries { ga, vs -> [ga, forced[ga] ?: (vs + cons[ga]).max(vcmp)] }
    requested = reqs
    if (newSel == sel) break
    sel = newSel
}

// ---- artifact type per node ----------------------------------------------------------
def resolveFile = { String g, String a, String ext, String v ->
    try {
        rsys.resolveArtifact(rss, new ArtifactRequest(new DefaultArtifact(g, a, ext, v), repos, null)).artifact.file
    } catch (Exception ignored) { null }
}
def lines = []
def notes = []
sel.keySet().sort().each { ga ->
    def v = sel[ga]
    def (g, a) = ga.split(':') as List
    def hi = requested[ga].max(vcmp)
    if (vcmp(hi, v) > 0) notes << "forced $ga:$v although $hi was requested"
    // Kotlin-multiplatform root module: its jar holds only common metadata; the classes are
    // in the <a>-android / <a>-jvm module it depends on (Gradle follows 'available-at').
    if (deps(ga, v).any { it.ga == "$g:$a-android" || it.ga == "$g:$a-jvm" }) return
    def pom = resolveFile(g, a, 'pom', v)
    if (pom == null) throw new IllegalStateException("no POM for $ga:$v")
    def packaging = new XmlSlurper().parse(pom).packaging.text() ?: 'jar'
    if (packaging == 'pom') return
    def order = packaging == 'aar' ? ['aar', 'jar'] : ['jar', 'aar']
    def ext = order.find { resolveFile(g, a, it, v) != null }
    if (ext == null) throw new IllegalStateException("neither .aar nor .jar for $ga:$v")
    def scope = ga in main ? '' : '<scope>test</scope>'
    def type = ext == 'aar' ? '<type>aar</type>' : ''
    lines << "    <dependency><groupId>$g</groupId><artifactId>$a</artifactId><version>$v</version>$type$scope" +
            '<exclusions><exclusion><groupId>*</groupId><artifactId>*</artifactId></exclusion></exclusions></dependency>'
}

// ---- write into pom.xml --------------------------------------------------------------
def pomFile = new File(project.basedir, 'pom.xml')
def text = pomFile.getText('UTF-8')
def begin = '<!-- BEGIN android-deps'
def end = '<!-- END android-deps -->'
int b = text.indexOf(begin), e = text.indexOf(end)
if (b < 0 || e < 0) throw new IllegalStateException('markers not found in pom.xml')
int bEol = text.indexOf('\n', b)
pomFile.setText(text.substring(0, bEol + 1) + lines.join('\n') + '\n    ' + text.substring(e), 'UTF-8')
notes.each { log.warn(it) }
log.info("android-deps: wrote ${lines.size()} dependencies (${lines.count { !it.contains('<scope>test') }} main) into pom.xml")
