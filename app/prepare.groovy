// Lays out what the compilers and Robolectric read:
// - target/build-src, build-test-src and build-stubs: src/main/java, src/test/java and stubs less the files that
//   ../out-of-build.txt names (one source path a line);
// - R for the app and for each library package that uses its own R, and target/resources.ap_ (resources and
//   assets), both from Debian's aapt;
// - com/android/tools/test_config.properties, which tells Robolectric the manifest and the resource package.
def top = new File(project.basedir, '..').canonicalFile
def target = new File(project.build.directory)
def libs = new File(top, 'android-libs/target/aar')

def excluded = new File(top, 'out-of-build.txt').readLines()*.trim().findAll { it && !it.startsWith('#') } as Set
def copySources = { String from, String to ->
    def dir = new File(top, from)
    def into = new File(target, to)
    into.deleteDir()
    into.mkdirs()
    if (dir.exists()) dir.eachFileRecurse(groovy.io.FileType.FILES) { f ->
        if (top.toPath().relativize(f.toPath()).toString() in excluded) return
        def out = new File(into, dir.toPath().relativize(f.toPath()).toString())
        out.parentFile.mkdirs()
        out.bytes = f.bytes
    }
}
copySources('src/main/java', 'build-src')
copySources('src/test/java', 'build-test-src')
copySources('stubs', 'build-stubs')
project.addCompileSourceRoot(new File(target, 'build-stubs').path)

def gen = new File(target, 'generated-sources/r')
gen.deleteDir()
gen.mkdirs()
def apk = new File(target, 'resources.ap_')
def manifest = new File(top, 'src/main/AndroidManifest.xml')
def cmd = ['aapt', 'package', '-f', '-m', '--auto-add-overlay', '--no-version-vectors', '-M', manifest.path,
           '-I', '/usr/share/android-framework-res/framework-res.apk', '-S', new File(top, 'src/main/res').path]
libs.eachDir { lib -> if (new File(lib, 'res').exists()) cmd += ['-S', new File(lib, 'res').path] }
def assets = new File(target, 'assets')
assets.deleteDir()
assets.mkdirs()
[new File(top, 'src/main/assets'), *libs.listFiles().collect { new File(it, 'assets') }].each { a ->
    if (a.exists()) a.eachFileRecurse(groovy.io.FileType.FILES) { f ->
        def out = new File(assets, a.toPath().relativize(f.toPath()).toString())
        out.parentFile.mkdirs()
        out.bytes = f.bytes
    }
}
cmd += ['-A', assets.path, '-J', gen.path, '-F', apk.path]
def packages = new File(libs, 'packages.txt').readLines()*.trim().findAll { it }
if (packages) cmd += ['--extra-packages', packages.join(':')]
def proc = cmd.execute()
def err = new StringBuffer()
proc.consumeProcessErrorStream(err)
proc.inputStream.text
if (proc.waitFor() != 0) throw new IllegalStateException("aapt failed:\n${err}")
project.addCompileSourceRoot(gen.path)

def config = new File(target, 'test-classes/com/android/tools/test_config.properties')
config.parentFile.mkdirs()
config.text = "android_merged_manifest=${manifest.path}\nandroid_resource_apk=${apk.path}\n" +
        "android_custom_package=com.dorvilia.manager.easy\n"
