/*
 * Splits an item's example text into alternating sentence and meaning lines and hands them out one
 * at a time through LiveData, each tagged with a randomly chosen quiz type. The init block loads
 * the item of the current or first category, and initId can replace the three lists with another
 * item's lines by id. requestExample walks mRawExampleList with exampleIndex, pairing each raw
 * sentence with the meaning at the same index. changeNoneVoiceMode re-emits the sentence and
 * meaning already shown under a different type.
 */
package lib.wordbit.quiz

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import unnamed.ExampleItem
import unnamed.ExampleType
import unnamed.ItemRepository
import unnamed.RandomSource

class ExampleQuizViewModel : ViewModel() {

    private val _example = MutableLiveData<ExampleItem>()
    fun getExample(): MutableLiveData<ExampleItem> = _example

    /**
     * Position in mRawExampleList of the next example to emit; it only advances when
     * requestExample emits one.
     */
    var exampleIndex = 0
    var mExampleList: MutableList<String> = mutableListOf()
    var mRawExampleList: MutableList<String> = mutableListOf()
    var mMeanList: MutableList<String> = mutableListOf()

    init {
        val category = ItemRepository.currentOrFirst()
        val item = category?.item()
        if (category != null && item != null) {
            mExampleList.clear()
            mRawExampleList.clear()
            mMeanList.clear()

            // Trailing blank lines are dropped so a final newline adds no empty line; for example,
            // lines S0, M0, S1, M1, S2 give sentences [S0, S1, S2] and meanings [M0, M1].
            var example = item.example.split("\n".toRegex())
                .dropLastWhile { it.isBlank() }.toTypedArray()
            var rawExample = item.exampleRaw.split("\n".toRegex())
                .dropLastWhile { it.isBlank() }.toTypedArray()

            // Even lines hold the example sentences, odd lines their meanings
            for (k in 0 until rawExample.size.coerceAtMost(example.size)) {
                if (k % 2 == 0) {
                    mExampleList.add(example[k])
                    mRawExampleList.add(rawExample[k])
                } else {
                    mMeanList.add(example[k])
                }
            }
        }

    }


    fun initId(itemId: Int) {
        if (itemId < 0) {
            return
        }

        // A negative or unknown id returns early and leaves the previous lists untouched.
        val item = ItemRepository.itemById(itemId) ?: return

        val example = item.example.split("\n".toRegex())
            .dropLastWhile { it.isBlank() }.toTypedArray()
        val rawExample = item.exampleRaw.split("\n".toRegex())
            .dropLastWhile { it.isBlank() }.toTypedArray()

        // New lists are assigned rather than cleared, so any reference to the old lists keeps its
        // old contents.
        mExampleList = ArrayList()
        mRawExampleList = ArrayList()
        mMeanList = ArrayList()

        // Even lines hold the example sentences, odd lines their meanings
        for (k in 0 until minOf(rawExample.size, example.size)) {
            if (k % 2 == 0) {
                mExampleList.add(example[k])
                mRawExampleList.add(rawExample[k])
            } else {
                mMeanList.add(example[k])
            }
        }
    }

    fun requestExample(): Boolean {

        try {
            // With an odd line count the last example has no meaning; it is then asked by voice.
            if (exampleIndex < mRawExampleList.size) {
                val example = mRawExampleList[exampleIndex]
                val mean = mMeanList.getOrElse(exampleIndex) { "" }

                // A blank raw sentence returns false without advancing exampleIndex, so later
                // calls stop at the same position.
                if (example.isBlank()) {
                    return false
                }

                var type: ExampleType?
                val mode = RandomSource.nextInt(9) + 1
                // Mode 1 to 3 gives normal, 4 to 6 meaning, anything else voice.
                type = if (mode in 1..3) ExampleType.TYPE_NORMAL
                else if (mode in 4..6) ExampleType.TYPE_MEAN
                else ExampleType.TYPE_VOICE

                // Without a meaning, only the voice type can be asked.
                if (mean.isBlank())
                    type = ExampleType.TYPE_VOICE

                exampleIndex++
                _example.value = ExampleItem(type, example, mean)

                return true
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }

        return false

    }

    // Randomly switches to one of the two types other than the current one
    fun changeNoneVoiceMode() {
        val mode = RandomSource.nextInt(10) + 1
        var type: ExampleType? = ExampleType.TYPE_NORMAL
        var otherType: ExampleType? = ExampleType.TYPE_VOICE

        // With a meaning example or no value at all, the defaults stay: normal as type and voice
        // as otherType.
        when (_example.value?.type) {
            ExampleType.TYPE_NORMAL -> {
                type = ExampleType.TYPE_VOICE
                otherType = ExampleType.TYPE_MEAN
            }
            ExampleType.TYPE_VOICE -> {
                otherType = ExampleType.TYPE_MEAN
            }
            else -> {
            }
        }

        // Mode <= 5 picks otherType, otherwise type. So normal moves to voice or meaning, voice to
        // normal or meaning, and meaning or no example to normal or voice.
        if (mode <= 5) {
            type = otherType
        }

        // When nothing has been emitted yet, the new item carries blank sentence and meaning.
        val example = _example.value?.sentence ?: ""
        val mean = _example.value?.meaning ?: ""

        _example.value = ExampleItem(type, example, mean)

    }

}
