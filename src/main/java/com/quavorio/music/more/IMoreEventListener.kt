package com.quavorio.music.more

/**
 * Callbacks from a track list's more popup. Every method gets the track's SOURCE value and the
 * Alexa/Pandora flag first. The two toggle callbacks add the button's current UI state last, so
 * onFavouriteBtnClick takes isFavourite after isAlexaOrPandora even though its doc lists it
 * earlier.
 */
interface IMoreEventListener {
    /**
     * 歌曲列表-更多弹窗 └───查看专辑按钮被点击
     *
     * @param trackSource 当前歌曲的SOURCE值
     * @param isAlexaOrPandora 当前设备是否是Alexa或pandora
     */
    fun onViewAlbumBtnClick(trackSource: String?, isAlexaOrPandora: Boolean)

    /**
     * 歌曲列表-更多弹窗 └───查看艺人按钮被点击
     *
     * @param trackSource 当前歌曲的SOURCE值
     * @param isAlexaOrPandora 当前设备是否是Alexa或pandora
     */
    fun onViewArtistBtnClick(trackSource: String?, isAlexaOrPandora: Boolean)

    /**
     * 歌曲列表-更多弹窗 └───添加至播放列表按钮被点击
     *
     * @param trackSource 当前歌曲的SOURCE值
     * @param isAlexaOrPandora 当前设备是否是Alexa或pandora
     */
    fun onAddToPlaylistBtnClick(trackSource: String?, isAlexaOrPandora: Boolean)

    /**
     * 歌曲列表-更多弹窗 └───播放电台按钮被点击
     *
     * @param trackSource 当前歌曲的SOURCE值
     * @param isAlexaOrPandora 当前设备是否是Alexa或pandora
     */
    fun onPlayTrackRadio(trackSource: String?, isAlexaOrPandora: Boolean)

    /**
     * Alexa专辑-喜爱歌曲/专辑按钮被点击
     *
     * @param trackSource 当前歌曲的SOURCE值
     * @param isFavourite 喜爱按钮的UI状态是(false or true)
     * @param isAlexaOrPandora 当前设备是否是Alexa或pandora
     */
    fun onFavouriteBtnClick(
        trackSource: String?,
        isAlexaOrPandora: Boolean,
        isFavourite: Boolean
    )

    /**
     * Alexa专辑-添加到我的音乐按钮被点击
     *
     * @param trackSource 当前歌曲的SOURCE值
     * @param isAlexaOrPandora 当前设备是否是Alexa或pandora
     * @param isAddedMyMusic 添加到我的音乐的UI状态是(false or true)
     */
    fun onAddToMyMusicBtnClick(
        trackSource: String?,
        isAlexaOrPandora: Boolean,
        isAddedMyMusic: Boolean
    )
}
