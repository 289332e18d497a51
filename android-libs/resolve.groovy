// Puts the Android libraries of libraries.txt, with their transitive dependencies, on the app's class path:
// plain Maven can't (AAR-only artifacts named without <type>aar</type>, exact-version ranges), so this collects
// the graph with Maven's own resolver and no conflict resolution, applies Gradle's rules (BOM versions forced,
// otherwise the highest version of each group:artifact), fetches .aar or .jar as each POM's packaging says and
// unzips classes into target/classes (test libraries into target/test-classes). Each AAR's res/ and assets/ are
// copied to target/aar for aapt, and target/aar/packages.txt lists the packages whose R the libraries use.
import org.eclipse.aether.RepositorySystem
import org.eclipse.aether.DefaultRepositorySystemSession
import org.eclipse.aether.artifact.DefaultArtifact
import org.eclipse.aether.collection.CollectRequest
import org.eclipse.aether.graph.Dependency
import org.eclipse.aether.resolution.ArtifactRequest
import org.eclipse.aether.resolution.ArtifactDescriptorRequest
import org.apache.maven.artifact.versioning.ComparableVersion
import groovy.xml.XmlSlurper
import java.util.zip.ZipFile
import java.util.zip.ZipInputStream

def base = project.basedir
def target = new File(project.build.directory)
def stamp = new File(target, 'aar/resolved.txt')
def listFile = new File(base, 'libraries.txt')
if (stamp.exists() && stamp.lastModified() > listFile.lastModified() && stamp.lastModified() > new File(base, 'resolve.groovy').lastModified()) {
    log.info('Android libraries already unpacked')
    return
}
RepositorySystem system = session.container.lookup(RepositorySystem)
def repoSession = new DefaultRepositorySystemSession(session.repositorySession)
repoSession.setDependencyGraphTransformer(null)
repoSession.setConfigProperty('aether.dependencyManager.verbose', true)
def repos = project.remoteProjectRepositories
def SKIP = ~/^(org\.jetbrains\.kotlin:kotlin-stdlib.*|junit:junit|org\.hamcrest:hamcrest-core|org\.jetbrains\.kotlin:kotlin-reflect)$/

def lines = listFile.readLines().findAll { it.trim() && !it.startsWith('#') }.collect { it.trim().split(/\s+/) }
def forced = [:]
lines.findAll { it[0] == 'bom' }.each { l ->
    def res = system.readArtifactDescriptor(repoSession, new ArtifactDescriptorRequest(new DefaultArtifact(l[1].replaceFirst(/:([^:]+)$/, ':pom:$1')), repos, null))
    res.managedDependencies.each { forced["${it.artifact.groupId}:${it.artifact.artifactId}"] = it.artifact.version }
}

def versionOf = { String v ->
    def m = v =~ /^\[([^,\]]+),\s*([^\]]*)\]$/
    if (m) return m[0][1] == m[0][2] || !m[0][2] ? m[0][1] : null
    return v.startsWith('[') || v.startsWith('(') ? null : v
}
def newer = { String a, String b -> b == null || new ComparableVersion(a) > new ComparableVersion(b) }

def collect = { String scope, Map picks ->
    def roots = lines.findAll { it[0] == scope }.collect { new Dependency(new DefaultArtifact(it[1]), 'compile') }
    def managed = picks.collect { ga, v -> new Dependency(new DefaultArtifact("${ga}:${v}"), 'compile') }
    def request = new CollectRequest(roots, managed, repos)
    def nodes = [] as Set
    def seen = Collections.newSetFromMap(new IdentityHashMap())
    def walk
    walk = { node ->
        if (!seen.add(node)) return
        if (node.artifact) nodes << node
        node.children.each { walk(it) }
    }
    walk(system.collectDependencies(repoSession, request).root)
    nodes
}

def resolveScope = { String scope, Map fixed ->
    def picks = new LinkedHashMap(forced)
    picks.putAll(fixed)
    def nodes
    while (true) {
        nodes = collect(scope, picks)
        boolean changed = false
        nodes.each { node ->
            def ga = "${node.artifact.groupId}:${node.artifact.artifactId}".toString()
            if (forced.containsKey(ga) || fixed.containsKey(ga)) return
            [node.data['premanaged.version'], node.artifact.version].each { v ->
                v = v ? versionOf(v) : null
                if (v && newer(v, picks[ga])) { picks[ga] = v; changed = true }
            }
        }
        lines.findAll { it[0] == 'align' }.each { l ->
            def group = picks.findAll { ga, v -> ga.startsWith(l[1] + ':') }
            def top = group.values().max { new ComparableVersion(it) }
            group.each { ga, v -> if (v != top && !fixed.containsKey(ga)) { picks[ga] = top; changed = true } }
        }
        if (!changed) break
    }
    picks.findAll { ga, v -> nodes.any { "${it.artifact.groupId}:${it.artifact.artifactId}" == ga } }
}

def fetch = { String coords ->
    system.resolveArtifact(repoSession, new ArtifactRequest(new DefaultArtifact(coords), repos, null)).artifact.file
}

def services = [:].withDefault { new LinkedHashSet() }
def packages = [] as Set
def modules = [] as Set
def unzip
unzip = { InputStream input, File into, String tag ->
    def zip = new ZipInputStream(input)
    def entry
    while ((entry = zip.nextEntry) != null) {
        def name = entry.name
        if (entry.directory || name.endsWith('module-info.class') || name ==~ /META-INF\/[^\/]+\.(SF|RSA|DSA|EC)/ || name == 'META-INF/MANIFEST.MF') continue
        if (name.startsWith('META-INF/services/')) { services[new File(into, name)] += new String(zip.readAllBytes(), 'UTF-8').readLines().findAll { it.trim() }; continue }
        if (name ==~ /META-INF\/[^\/]+\.kotlin_module/ && !modules.add(name)) name = name.replace('.kotlin_module', "_${tag}.kotlin_module")
        def out = new File(into, name)
        out.parentFile.mkdirs()
        out.bytes = zip.readAllBytes()
    }
}

def aarDir = new File(target, 'aar')
aarDir.deleteDir()
aarDir.mkdirs()
def report = []
def mainPicks = resolveScope('main', [:])
def testPicks = resolveScope('test', mainPicks).findAll { ga, v -> !mainPicks.containsKey(ga) }
[[mainPicks, new File(target, 'classes')], [testPicks, new File(target, 'test-classes')]].each { picks, into ->
    into.mkdirs()
    picks.each { ga, v ->
        if (ga ==~ SKIP) return
        def pom
        try { pom = new XmlSlurper().parse(fetch("${ga}:pom:${v}")) } catch (e) { log.warn("not served: ${ga}:${v}"); return }
        def packaging = pom.packaging.text() ?: 'jar'
        if (packaging == 'pom') return
        def ext = packaging == 'aar' ? 'aar' : 'jar'
        def file
        try { file = fetch("${ga}:${ext}:${v}") } catch (e) { if (ext == 'jar') return; throw e }
        report << "${ga}:${v}:${ext}"
        def tag = ga.replaceAll(/[^A-Za-z0-9]/, '_')
        if (ext == 'jar') { file.withInputStream { unzip(it, into, tag) }; return }
        def zf = new ZipFile(file)
        zf.entries().each { e ->
            if (e.name == 'classes.jar' || (e.name.startsWith('libs/') && e.name.endsWith('.jar'))) unzip(zf.getInputStream(e), into, tag)
            else if (!e.directory && (e.name.startsWith('res/') || e.name.startsWith('assets/'))) {
                def out = new File(aarDir, "${tag}/${e.name}")
                out.parentFile.mkdirs()
                out.bytes = zf.getInputStream(e).bytes
                // aapt 1 reads no <id name=".."/>, <macro>, formats given to framework attributes, attributes newer than API 29
                // or an @id/ that the file declares only further down
                if (e.name ==~ /res\/values[^\/]*\/.*\.xml/) out.text = out.text
                        .replaceAll(/<id name=("[^"]*")\s*\/>/, '<item type="id" name=$1/>')
                        .replaceAll(/<id name=("[^"]*")\s*>\s*<\/id>/, '<item type="id" name=$1/>')
                        .replaceAll(/\s*<item name="android:lStar">[^<]*<\/item>/, '')
                        .replaceAll(/\s*<attr name="android:lStar"\s*\/>/, '')
                        .replaceAll(/<attr format="[^"]*" name="(android:[^"]*)"/, '<attr name="$1"')
                        .replaceAll(/(?s)\s*<macro [^>]*>.*?<\/macro>/, '')
                else if (e.name ==~ /res\/.*\.xml/) out.text = out.text.replaceAll(/\s*android:lStar="[^"]*"/, '').replaceAll(/"@id\//, '"@+id/')
            }
        }
        def rtxt = zf.getEntry('R.txt')
        if (rtxt && zf.getInputStream(rtxt).text.trim()) {
            def manifest = new XmlSlurper().parse(zf.getInputStream(zf.getEntry('AndroidManifest.xml')))
            packages << manifest.@package.text()
        }
        zf.close()
    }
}
services.each { File out, entries ->
    out.parentFile.mkdirs()
    out.text = entries.join('\n') + '\n'
}
new File(aarDir, 'packages.txt').text = packages.sort().join('\n') + '\n'
stamp.text = report.join('\n') + '\n'
log.info("Unpacked ${report.size()} Android libraries")
