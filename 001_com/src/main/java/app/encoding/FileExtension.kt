package app.encoding

/** The kinds of cached network animation files and their file extensions. */
enum class FileExtension(@JvmField val extension: String) {
    JSON(".json"),
    ZIP(".zip"),
    GZIP(".gz");
}
