/*
 * Runs an example-sentence ordering quiz: a view model, initialized with the intent's item_id,
 * supplies one ExampleItem at a time through LiveData, and the observer resets the progress,
 * result panel and question area for each one. The ordering view reports the learner's answer
 * through answerListener, which, once the answer is complete, compares it with the sentence or
 * meaning and marks the result right or wrong. The done button reveals the result bottom sheet,
 * and its next button hides the sheet and requests another example, finishing the activity when
 * requestExample returns false. A difficulty button cycles the shared EventTracker difficulty and
 * rebuilds the current question. binding, viewModel and behavior must be set in onCreate before
 * initListener and loadNext run.
 */
package lib.wordbit.quiz

import android.content.res.ColorStateList
import android.graphics.Paint
import android.os.Bundle
import android.text.SpannableStringBuilder
import android.text.TextUtils
import android.view.MotionEvent
import android.view.View

import androidx.databinding.DataBindingUtil
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider

import com.google.android.material.bottomsheet.BottomSheetBehavior

import lib.page.core.BaseActivity2
import lib.wordbit.R
import lib.wordbit.databinding.ActivityExampleGameBinding

import unnamed.Analytics
import unnamed.AppLog
import unnamed.ColorPalette
import unnamed.EventTracker
import unnamed.ExampleItem
import unnamed.ExampleType
import unnamed.FontUtils
import unnamed.PrefStore
import unnamed.Translator
import unnamed.VoicePlayerCallback

// 예시 문장 퀴즈를 바로 푼다.
class ExampleGameActivity : BaseActivity2() {

    /**
     * binding, behavior and viewModel are all assigned in onCreate before any listener can fire.
     */
    lateinit var binding: ActivityExampleGameBinding
    lateinit var behavior: BottomSheetBehavior<*>
    lateinit var viewModel: ExampleQuizViewModel

    /**
     * 답 입력이 바뀔 때 호출된다. 입력이 끝나면 정답 여부를 표시한다.
     */
    val answerListener: (SpannableStringBuilder, Boolean) -> Unit = { answer: SpannableStringBuilder, complete: Boolean ->
        AppLog.error("onAnswerChanged: I")

        // 정답을 새롭게 입력한 상태,
        // 정답 결과 상태 표시 변경 -> 정답, 오답
        binding.textAnswer.setText(answer)
        if (complete) {
            // The current example is read from LiveData; if it is null, only the answer text is
            // updated and no result is shown.
            val item = viewModel.getExample().value

            item?.let {
                val trimMyAnswer = Translator.normalize(answer.toString())
                // A TYPE_MEAN quiz has the learner build the meaning, so it is checked against
                // item.meaning; every other type is checked against the sentence.
                val trimCheckAnswer = when (item.type) {
                    ExampleType.TYPE_MEAN -> Translator.normalize(item.meaning)
                    else -> Translator.normalize(item.sentence)
                }

                binding.textMyAnswer.setText(trimMyAnswer)

                // Both sides are normalized and trimmed, so surrounding whitespace never decides
                // the result; otherwise the match must be exact.
                if (TextUtils.equals(trimMyAnswer.trim(), trimCheckAnswer.trim())) {
                    // 정답
                    binding.imgResult.setImageResource(R.drawable.ic_right_answer)
                    binding.fieldResult.setBackgroundColor(getColor(R.color.point_color))
                } else {
                    // 오답
                    binding.imgResult.setImageResource(R.drawable.ic_wrong_answer)
                    binding.fieldResult.setBackgroundColor(getColor(R.color.quiz_result_bg_wrong))
                }
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The "example_finish" flag is set to true on every launch, before the layout is even
        // inflated.
        PrefStore.set("example_finish", true)
        binding = DataBindingUtil.setContentView(this, R.layout.activity_example_game)
        binding.lifecycleOwner = this

        viewModel = ViewModelProvider(this).get(ExampleQuizViewModel::class.java)
        behavior = BottomSheetBehavior.from(binding.fieldBottomSheet)
        // A missing extra gives -1, which is passed to initId unchanged.
        val id = intent.getIntExtra("item_id", -1)
        viewModel.initId(id)
        initListener()
        // loadNext may finish the activity right away when the view model has no example to give.
        loadNext()

        // A null at any step of the ad-config chain hides the ad view.
        val adConfig = getOpenAdConfig()?.group?.items?.get("example_game")
        if (adConfig != null) {
            binding.rectNativeAdView.bindAd("example_game", adConfig)
        } else {
            binding.rectNativeAdView.visibility = View.GONE
        }

        // 하단 바텀시트의 다른곳 터치를 하여도 기능동작이 되지 않도록 터치를 막는다.
        binding.fieldBottomSheet.setOnTouchListener { v: View?, event: MotionEvent? -> true }
        applyTheme()
    }

    /**
     * Colors and button styles all come from ColorPalette, so the screen follows the current
     * palette.
     */
    private fun applyTheme() {
        binding.adLayout.adContainer.setBackgroundColor(ColorPalette.adBackground())
        binding.title.setBackgroundColor(ColorPalette.getTitleBackgroundColor())
        binding.btnDone.setBackgroundResource(ColorPalette.getButtonBackgroundRes())
        FontUtils.applyFont(binding.btnDone, "font/Quicksand-Bold.ttf")
        ColorPalette.styleButton(binding.btnCancel)
        ColorPalette.styleButton(binding.btnMyResultNext)
        binding.progressBar.progressTintList = ColorStateList.valueOf(ColorPalette.getTitleBackgroundColor())
    }

    private fun adaptDifficultyViews() {
        // All three filters are cleared first so only the current difficulty is tinted; a value
        // outside the three leaves none tinted.
        binding.iconDifficultyEasy.clearColorFilter()
        binding.iconDifficultyNormal.clearColorFilter()
        binding.iconDifficultyHard.clearColorFilter()
        val current = EventTracker.difficulty
        when (current) {
            EventTracker.Difficulty.EASY -> binding.iconDifficultyEasy.setColorFilter(ColorPalette.getHighlightColor())
            EventTracker.Difficulty.NORMAL -> binding.iconDifficultyNormal.setColorFilter(ColorPalette.getHighlightColor())
            EventTracker.Difficulty.HARD -> binding.iconDifficultyHard.setColorFilter(ColorPalette.getHighlightColor())
            else -> {}
        }
    }

    private fun initListener() {

        /**
         * 예문 정보가 제공된다.
         */
        viewModel.getExample().observe(this, Observer { item: ExampleItem ->

            Analytics.logEvent("example_game_show")
            // The mode-change link is hidden when the meaning is empty or only whitespace.
            binding.btnChangeMode.visibility = if (item.meaning.isBlank()) View.GONE else View.VISIBLE

            // When the index equals the total, e.g. 10 of 10, the next button reads "done".
            val total = viewModel.mRawExampleList.size
            val progress = viewModel.exampleIndex
            if (total == progress) {
                binding.btnMyResultNext.text = getString(R.string.done)
            }

            // The bar uses the example index against the list size, e.g. index 3 of 10 fills 3/10
            // of the bar and shows "3/10".
            binding.progressBar.max = total
            binding.progressBar.progress = progress
            binding.textProgress.text = "$progress/$total"

            // Each new example starts the result panel in the wrong state; only answerListener can
            // switch it to right.
            binding.imgResult.setImageResource(R.drawable.ic_wrong_answer)
            binding.fieldResult.setBackgroundColor(getColor(R.color.quiz_result_bg_wrong))
            binding.textExample.text = Translator.normalize(item.sentence)
            binding.textMean.text = item.meaning
            binding.textMyAnswer.text = ""
            binding.textQuizMean.text = item.meaning
            // TYPE_NORMAL prompts with the meaning, TYPE_MEAN with the sentence, and TYPE_VOICE
            // hides the text prompt and shows the speech button instead.
            when (item.type) {
                ExampleType.TYPE_NORMAL -> {
                    binding.textTodo.text = this.getString(R.string.label_translate_sentence)
                    binding.textQuizMean.visibility = View.VISIBLE
                    binding.btnTts.visibility = View.GONE
                    binding.textQuizMean.text = item.meaning
                }

                ExampleType.TYPE_MEAN -> {
                    binding.textTodo.text = this.getString(R.string.label_translate_sentence)
                    binding.textQuizMean.visibility = View.VISIBLE
                    binding.btnTts.visibility = View.GONE
                    binding.textQuizMean.text = item.sentence
                }

                ExampleType.TYPE_VOICE -> {
                    binding.textTodo.text = this.getString(R.string.label_example_voice_desc)
                    binding.textQuizMean.visibility = View.GONE
                    binding.btnTts.visibility = View.VISIBLE
                }
                else -> {}
            }
            // Passing answerListener ties the ordering view's answer changes to the result check
            // above.
            binding.orderingView.setQuestion(item.type, item.sentence, item.meaning, answerListener)
        })

        binding.btnCancel.setOnClickListener {
            this.finish()
        }
        binding.imgRemove.setOnClickListener {
            binding.orderingView.removeAnswer()
        }

        binding.btnHint.setOnClickListener {
            binding.orderingView.showHint(it)
        }

        binding.btnDone.setOnClickListener {
            // 정답 확인
            Analytics.logEvent("example_game_check")
            // The sheet is made visible before it is expanded; the next button reverses both
            // steps.
            binding.fieldBottomSheet.visibility = View.VISIBLE
            behavior.state = BottomSheetBehavior.STATE_EXPANDED
        }

        binding.btnMyResultNext.setOnClickListener {
            // 다음 문제
            binding.fieldBottomSheet.visibility = View.GONE
            behavior.state = BottomSheetBehavior.STATE_COLLAPSED
            // The sheet is collapsed before the next example is requested, so the new question is
            // not covered.
            loadNext()
        }
        binding.btnTts.setOnClickListener {
            val item = viewModel.getExample().value
            // Both speech buttons speak the sentence, whatever the quiz type.
            item?.let { VoicePlayerCallback.instance().speak(item.sentence) }
        }
        binding.btnResultTts.setOnClickListener {
            val item = viewModel.getExample().value
            item?.let { VoicePlayerCallback.instance().speak(item.sentence) }
        }
        adaptDifficultyViews()
        binding.layoutButtonDifficulty.setOnClickListener {
            // Cycles EASY to NORMAL to HARD and back to EASY.
            var difficulty = EventTracker.difficulty
            if (difficulty === EventTracker.Difficulty.EASY) {
                difficulty = EventTracker.Difficulty.NORMAL
            } else if (difficulty === EventTracker.Difficulty.NORMAL) {
                difficulty = EventTracker.Difficulty.HARD
            } else if (difficulty === EventTracker.Difficulty.HARD) {
                difficulty = EventTracker.Difficulty.EASY
            }
            EventTracker.difficulty = difficulty
            adaptDifficultyViews()

            // 현재 퀴즈의 쉬움, 어려움 설정을 업데이트한다.
            val item = viewModel.getExample().value
            // The current question is rebuilt at the new difficulty; the quiz type is not passed
            // to resetQuestion.
            item?.let { binding.orderingView.resetQuestion(it.sentence, it.meaning, answerListener) }
        }

        binding.btnChangeMode.paintFlags = Paint.UNDERLINE_TEXT_FLAG
        binding.btnChangeMode.setOnClickListener {
            viewModel.changeNoneVoiceMode()
        }
    }

    // 예제 문제가 나온다.
    fun loadNext() {
        // A false result means no example is available, so the quiz ends here.
        if (!viewModel.requestExample()) {
            this.finish()
        }
    }
}
