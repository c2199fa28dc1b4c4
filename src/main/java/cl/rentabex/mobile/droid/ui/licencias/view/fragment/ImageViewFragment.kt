/*
 * Loads one image with Glide while a progress bar is shown, and hides the bar when the load ends,
 * whether it succeeded or failed. The title and URL come from the constructor, and the close icon
 * pops the fragment manager that holds this screen.
 */
package cl.rentabex.mobile.droid.ui.licencias.view.fragment

import android.graphics.drawable.Drawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import app.binding.ImageViewBinding
import com.bumptech.glide.Glide
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target

/**
 * Shows a document that is an image (opened by showDocument over the current screen): its name, the
 * image loaded from its URL, and a close icon that goes back.
 */
class ImageViewFragment(
    private val fileName: String,
    private val url: String?
) : Fragment() {

    private var _binding: ImageViewBinding? = null
    private val binding get() = _binding!!

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = ImageViewBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.textTitle.text = fileName
        // Pops the parent FragmentManager, which is the one this fragment belongs to.
        binding.imgHeaderClose.setOnClickListener { parentFragmentManager.popBackStack() }
        binding.progressBar.visibility = View.VISIBLE
        // Glide.with(this) ties the request to this fragment's lifecycle.
        Glide.with(this).load(url).listener(object : RequestListener<Drawable> {
            override fun onLoadFailed(e: GlideException?, model: Any?, target: Target<Drawable>?, isFirstResource: Boolean): Boolean {
                // Read through _binding because the callback can arrive after onDestroyView has
                // cleared the binding.
                _binding?.progressBar?.visibility = View.GONE
                // Returning false lets Glide still apply the result to the target, so the error
                // state is set as usual.
                return false
            }

            override fun onResourceReady(resource: Drawable?, model: Any?, target: Target<Drawable>?, dataSource: DataSource?, isFirstResource: Boolean): Boolean {
                _binding?.progressBar?.visibility = View.GONE
                // Returning false here lets Glide place the drawable into imageGallery itself.
                return false
            }
        }).into(binding.imageGallery)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }
}
