/*
 * First-run guide that pages through full-screen images in a ViewPager, with the layout bound to
 * this fragment and WelcomeViewModel. The QMUIPagerAdapter creates a bare ImageView in hydrate,
 * fills it from imageResIds in populate, and removes it from the container in destroy.
 */
package com.bririvik.touping.module.splash.welcome

import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import com.bririvik.touping.R
import com.bririvik.touping.databinding.FragmentWelcomeBinding
import com.bririvik.touping.module.base.MYBaseFragment
import com.qmuiteam.qmui.widget.QMUIPagerAdapter
import org.koin.androidx.viewmodel.ext.android.viewModel
import utils.StatusBarUtils

class WelcomeFragment : MYBaseFragment<FragmentWelcomeBinding, WelcomeViewModel>() {


    override val viewModel: WelcomeViewModel by viewModel()
    
     /**
      * This array sets both the order of the pages and how many there are.
      */
     private val imageResIds = arrayOf(
        R.drawable.pic_guide1,
        R.drawable.pic_guide2,
        R.drawable.pic_guide3,
    )

    override fun shouldShowToolbar(): Boolean = false

    override fun isSwipeEnabled(): Boolean = false


    override fun onActivityCreated(bundle: Bundle?) {
        super.onActivityCreated(bundle)
        StatusBarUtils.setTransparentStatusBar(requireActivity())
        binding.setPage(this)
        binding.setViewModel(viewModel)
        binding.setLifecycleOwner(this)


        // With three images the limit is 2, so all three pages stay attached once they are
        // created.
        binding.viewPager.offscreenPageLimit = imageResIds.size - 1

        val pagerAdapter = object : QMUIPagerAdapter() {
            override fun populate(container: ViewGroup, item: Any, i: Int) {
                (item as ImageView).setImageDrawable(
                    requireContext().getDrawable(
                        imageResIds[i]
                    )
                )
            }

            override fun getCount(): Int {
                return imageResIds.size
            }

            override fun destroy(container: ViewGroup, i: Int, `object`: Any) {
                if (`object` is ImageView) {
                    container.removeView(`object`)
                }
            }

            override fun hydrate(
                container: ViewGroup, i: Int
            ): Any {
                val ivGuide = ImageView(requireContext())
                // FIT_XY stretches each image to fill the page whatever its aspect ratio.
                ivGuide.scaleType = ImageView.ScaleType.FIT_XY
                container.addView(ivGuide)
                return ivGuide
            }

            override fun isViewFromObject(view: View, `object`: Any): Boolean {
                // The page object is the view itself, so the two are matched by equality.
                return view == `object`
            }
        }

        binding.viewPager.adapter = pagerAdapter
    }
}
