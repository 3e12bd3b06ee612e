package com.belnevio.sse.models

/** An object of a payload's body, named by its [type]. */
interface IApplicationObject {
    var type: String
}

/** The data an [com.belnevio.sse.models.appobjects.ApplicationObject] carries. */
interface IAppObjectData {
    var type: String?
}
