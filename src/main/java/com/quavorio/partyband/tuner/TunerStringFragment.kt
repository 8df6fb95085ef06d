/*
 * Drives a tuner's string picker and instrument animation from a TunerViewModel shared with the
 * activity. Four lazily built lists of string views are each tagged with their V5TunerMode.Mode,
 * and tapping any of them asks the view model to switch to that string. Observers on instrument
 * mode, perfect strings, active string and string names redraw only the list for the current
 * instrument. An instrument change also swaps the visible group and loads its Lottie animation,
 * storing that config in the animation view's tag so later active-string changes can pick a frame
 * from it.
 */
package com.quavorio.partyband.tuner

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.distinctUntilChanged
import com.quavorio.bar.app.databinding.FragmentTunerStringBinding
import com.quavorio.partylight.util.gone
import com.quavorio.partylight.util.visible
import com.quavorio.v5protocol.bean.devinfofeat.V5TunerBassMode.Mode
import com.quavorio.v5protocol.bean.devinfofeat.V5TunerMode

class TunerStringFragment : Fragment() {


    /**
     * Inflated on first access and kept for the fragment's lifetime, so onCreateView hands back
     * the same root each time.
     */
    private val binding by lazy { FragmentTunerStringBinding.inflate(layoutInflater) }
    /**
     * Scoped to the activity, so other fragments of that activity see the same tuner state.
     */
    private val vm by activityViewModels<TunerViewModel>()


    /**
     * Ordered from String6 down to String1, and that order matters: the tunerString observer
     * assigns stringNames by list index, so stringNames[0] lands on the String6 view.
     */
    private val guitar33Tvs by lazy {
        listOf(
            binding.tv33String6.apply { tag = V5TunerMode.Mode.String6 },
            binding.tv33String5.apply { tag = V5TunerMode.Mode.String5 },
            binding.tv33String4.apply { tag = V5TunerMode.Mode.String4 },
            binding.tv33String3.apply { tag = V5TunerMode.Mode.String3 },
            binding.tv33String2.apply { tag = V5TunerMode.Mode.String2 },
            binding.tv33String1.apply { tag = V5TunerMode.Mode.String1 }
        )
    }

    private val guitar6Tvs by lazy {
        listOf(
            binding.tv6String6.apply { tag = V5TunerMode.Mode.String6 },
            binding.tv6String5.apply { tag = V5TunerMode.Mode.String5 },
            binding.tv6String4.apply { tag = V5TunerMode.Mode.String4 },
            binding.tv6String3.apply { tag = V5TunerMode.Mode.String3 },
            binding.tv6String2.apply { tag = V5TunerMode.Mode.String2 },
            binding.tv6String1.apply { tag = V5TunerMode.Mode.String1 }
        )
    }

    private val bassTvs by lazy {
        listOf(
            binding.tvBassString4.apply { tag = V5TunerMode.Mode.String4 },
            binding.tvBassString3.apply { tag = V5TunerMode.Mode.String3 },
            binding.tvBassString2.apply { tag = V5TunerMode.Mode.String2 },
            binding.tvBassString1.apply { tag = V5TunerMode.Mode.String1 }
        )
    }

    private val ukuleleTvs by lazy {
        listOf(
            binding.tvUkString4.apply { tag = V5TunerMode.Mode.String4 },
            binding.tvUkString3.apply { tag = V5TunerMode.Mode.String3 },
            binding.tvUkString2.apply { tag = V5TunerMode.Mode.String2 },
            binding.tvUkString1.apply { tag = V5TunerMode.Mode.String1 }
        )
    }

    /**
     * Being an expression, this when must cover every Mode, and buildCurrentTvs and the
     * tunerString observer both rely on it to reach the visible list.
     */
    private fun currentTvs(mode: Mode) = when (mode) {
        Mode.Guitar33 -> guitar33Tvs
        Mode.Guitar6InLine -> guitar6Tvs
        Mode.Bass4String -> bassTvs
        Mode.Ukulele -> ukuleleTvs
    }

    // Lottie frame to show for each highlighted string, per instrument
    private val lottieMap: Map<Mode, ViolinLottie> = mapOf(
        Mode.Guitar33 to ViolinLottie(
            "lottie/partyband/guitar33/guitar33.json",
            "lottie/partyband/guitar33/",
            mapOf(
                V5TunerMode.Mode.String1 to 5,
                V5TunerMode.Mode.String2 to 4,
                V5TunerMode.Mode.String3 to 3,
                V5TunerMode.Mode.String4 to 2,
                V5TunerMode.Mode.String5 to 1,
                V5TunerMode.Mode.String6 to 0
            ),
            6
        ),
        Mode.Guitar6InLine to ViolinLottie(
            "lottie/partyband/guitar_6_in_line/guitar_6_in_line.json",
            "lottie/partyband/guitar_6_in_line/",
            mapOf(
                V5TunerMode.Mode.String1 to 5,
                V5TunerMode.Mode.String2 to 4,
                V5TunerMode.Mode.String3 to 3,
                V5TunerMode.Mode.String4 to 2,
                V5TunerMode.Mode.String5 to 1,
                V5TunerMode.Mode.String6 to 0
            ),
            6
        ),
        Mode.Bass4String to ViolinLottie(
            "lottie/partyband/bass/bass.json",
            "lottie/partyband/bass/",
            mapOf(
                V5TunerMode.Mode.String1 to 3,
                V5TunerMode.Mode.String2 to 2,
                V5TunerMode.Mode.String3 to 1,
                V5TunerMode.Mode.String4 to 0
            ),
            4
        ),
        Mode.Ukulele to ViolinLottie(
            "lottie/partyband/ukulele/ukulele.json",
            "lottie/partyband/ukulele/",
            mapOf(
                V5TunerMode.Mode.String1 to 3,
                V5TunerMode.Mode.String2 to 2,
                V5TunerMode.Mode.String3 to 1,
                V5TunerMode.Mode.String4 to 0
            ),
            4
        )
    )

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView()
        observeModel()
    }

    private fun initView() {
        (guitar33Tvs + guitar6Tvs + bassTvs + ukuleleTvs).forEach { view ->
            view.setOnClickListener {
                // The tag is the string mode set while building the lists; forcing all four lists
                // here also sets every tag before any observer runs.
                vm.switchTunerMode(view.tag as V5TunerMode.Mode)
            }
        }
    }

    private fun observeModel() {
        // distinctUntilChanged keeps a repeated instrument value from resetting the animation to
        // its default frame.
        vm.currentTunerBassMode.distinctUntilChanged().observe(viewLifecycleOwner) { mode ->

            binding.g33Guitar.gone()
            binding.g6Guitar.gone()
            binding.gBass.gone()
            binding.gUkulele.gone()

            // All groups were hidden first, so exactly the matching group remains visible.
            when (mode) {
                Mode.Guitar33 -> binding.g33Guitar.visible()
                Mode.Guitar6InLine -> binding.g6Guitar.visible()
                Mode.Bass4String -> binding.gBass.visible()
                Mode.Ukulele -> binding.gUkulele.visible()
            }

            // The visible list just changed, so its states are rebuilt from current values, with a
            // missing perfect map treated as empty.
            buildCurrentTvs(vm.perfectStrings.value ?: emptyMap(), vm.currentActiveString.value)

            // If the mode has no entry, the previous animation and tag stay in place.
            val lottie = lottieMap[mode]
            if (lottie != null) {
                binding.lav.setAnimation(lottie.lottieJsonFilePath)
                binding.lav.imageAssetsFolder = lottie.imageAssetsFolder
                binding.lav.tag = lottie
                // The active string's frame is not applied here; it is set only when
                // currentActiveString next changes.
                binding.lav.frame = lottie.defaultFrameNumber
            }
        }
        // Not de-duplicated, so every emission redraws the current list.
        vm.perfectStrings.observe(viewLifecycleOwner) { perfectStrings ->
            buildCurrentTvs(perfectStrings, vm.currentActiveString.value)
        }
        // perfectStrings must already hold a value when an active string arrives, since it is read
        // with !!.
        vm.currentActiveString.distinctUntilChanged().observe(viewLifecycleOwner) { mode ->

            val perfectStrings = vm.perfectStrings.value!!

            buildCurrentTvs(perfectStrings, mode)

            val lottie = binding.lav.tag as? ViolinLottie

            if (lottie != null) {
                // For bass, String1 maps to frame 3. A null active string, or one missing from the
                // map, falls back to the default frame.
                val frame = lottie.stringsHighlightFrameNumber[mode]
                binding.lav.frame = frame ?: lottie.defaultFrameNumber
            }
        }

        // Names are assigned by index into the current list; for a four-string list with only
        // three names, the fourth view gets an empty name.
        vm.tunerString.observe(viewLifecycleOwner) { str ->
            vm.currentTunerBassMode.value?.let { mode ->
                currentTvs(mode).forEachIndexed { index, view ->
                    view.toneName = str.stringNames.getOrNull(index) ?: ""
                }
            }

        }


    }


    /**
     * The map is used as a set of perfectly tuned strings. Nothing is drawn until an instrument
     * mode has been set.
     */
    private fun buildCurrentTvs(perfectStrings: Map<V5TunerMode.Mode, Unit>, activeString: V5TunerMode.Mode?) {
        vm.currentTunerBassMode.value?.let {
            currentTvs(it).forEach { view ->

                view.state = (
                    if (perfectStrings.containsKey(view.tag)) {
                        // Highlight wins over Active, so a string that is both perfect and active
                        // shows as Highlight.
                        ToneViewState.Highlight
                    } else if (view.tag == activeString) {
                        ToneViewState.Active
                    } else {
                        ToneViewState.Normal
                    }
                )

            }
        }
    }
}
