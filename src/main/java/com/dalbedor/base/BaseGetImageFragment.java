/*
 * Shows a full-window image picker over the current activity, lets the user take a photo or pick
 * one from the gallery, and hands the resulting JPEG file to the activity. A camera or gallery
 * result is either sent to the system cropper or downscaled and recompressed on a background task.
 * Both paths end in callbackActivity, which delivers a non-null file to the activity and pops this
 * fragment off the back stack. Every temporary file is created through newFile and recorded, so
 * onDestroyView can delete the temporary files when the picker goes away.
 */
package com.dalbedor.base;

import android.app.Activity;
import android.app.Fragment;
import android.app.FragmentManager;
import android.app.FragmentTransaction;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Bitmap.CompressFormat;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.Toast;

import com.dalbedor.common.MyAsyncTask;
import com.dalbedor.utils.InputMethodUtils;
import com.dalbedor.utils.RandomUtils;
import com.example.comproject.R;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * Needs a host activity that implements GetImgInterface to receive the file; with any other
 * activity, or with a null file, the picker stays open.
 */
public class BaseGetImageFragment extends Fragment implements View.OnClickListener{
	/**打开相册*/
	private static final int CODE_SELECT = 12;
	/**打开相机*/
	private static final int CODE_CAMERA = 11;
	/**裁剪*/
	private static final int CODE_CROP = 13;
	
	/**
	 * show adds the fragment under this name, and close pops back to it inclusively, so only this
	 * entry and anything added above it are removed.
	 */
	private static final String BACK_STACK_NAME = "GetImgFragment";
	
	private ProgressBar mProgressBar;
	private View container;
	
	private boolean needCrop = false;
	
	private GetImgAsyncTask mGetImgAsyncTask;
	
	/**
	 * The files given to the camera and cropper as their output targets; they are read back in
	 * onActivityResult.
	 */
	private File cameraImg,cropImg;
	
	/**
	 * Paths from newFile, split by kind so ClearTempPic can treat camera/downscaled files and crop
	 * outputs differently.
	 */
	private List<String> sourceImgList=new ArrayList<String>();
	private List<String> cropImgList=new ArrayList<String>();
	
	public interface GetImgInterface{
		void onGetImg(File imgFile);
		void onGetDefaultImg();
	}
	
	/**
	 * With isCrop true, every source file is deleted, since the crop output is what the activity
	 * received. Otherwise the last source path is kept. For example, [camera photo, downscaled
	 * copy] gives count 1, so the photo goes and the delivered copy stays.
	 */
	private void ClearTempPic(boolean isCrop) {
		/*删除原图*/  
	    if(sourceImgList.size()>0){
	    	int count = isCrop?sourceImgList.size():sourceImgList.size()-1;
	    	for(int i=0;i<count;i++){
		    	  File file = new File(sourceImgList.get(i));  
		    		/*如果文件存在则删除*/
		    		try{
		    	        if(file.exists()){ 
		    	          file.delete();  
		    	        }  
		    		}catch (Exception e) {
		    			System.out.print("delete sourceImg file fail.");
					} 
	    	}
	    }
	    
	    /*删除切图*/  
	    if(cropImgList.size()>0){
	    	// The last crop output is always kept, because it is the file handed to the activity.
	    	for(int i=0;i<cropImgList.size()-1;i++){
		    	  File file = new File(cropImgList.get(i));  
		    		/*如果文件存在则删除*/
		    		try{
		    	        if(file.exists()){ 
		    	          file.delete();  
		    	        }  
		    		}catch (Exception e) {
		    			System.out.print("delete cropImg file fail.");
					} 
	    	}
	    }
	}
	
	public static void show(Activity activity,boolean needCrop){
		InputMethodUtils.hide(activity);
		
		// The fragment is added straight into the decor view, so it covers the whole window; the
		// decor view first needs a known id to serve as the container.
		activity.getWindow().getDecorView().setId(R.id.decor_view);
		
    	Bundle args=new Bundle();
		args.putBoolean("needCrop", needCrop);
		FragmentManager fragmentManager = activity.getFragmentManager();
		FragmentTransaction transaction = fragmentManager.beginTransaction().add(R.id.decor_view, 
				Fragment.instantiate(activity, BaseGetImageFragment.class.getName(), args)).addToBackStack(BACK_STACK_NAME);
		transaction.commit();

	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View root=inflater.inflate(R.layout.fragment_get_img, container, false);
		root.findViewById(R.id.layout_photograph).setOnClickListener(this);
		root.findViewById(R.id.layout_gallery).setOnClickListener(this);
		root.findViewById(R.id.layout_cancel).setOnClickListener(this);
		root.findViewById(R.id.root_view).setOnClickListener(this);
		mProgressBar = (ProgressBar) root.findViewById(R.id.progress);
		this.container = root.findViewById(R.id.container);
		
		if(getArguments()!=null){
			// Read from the arguments that show() set; it decides whether results go to the
			// cropper or the downscaling task.
			needCrop=getArguments().getBoolean("needCrop");
		}
		if(savedInstanceState!=null){
			cameraImg=(File)savedInstanceState.getSerializable("cameraImg");
			cropImg=(File)savedInstanceState.getSerializable("cropImg");
		}
		
		return root;
	}

	@Override
	public void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		// The camera or cropper may still be open when the activity is recreated; their output
		// files must come back with the fragment.
		outState.putSerializable("cameraImg", cameraImg);
		outState.putSerializable("cropImg", cropImg);
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
		//清除缓存图片
		ClearTempPic(needCrop);
		
		// Cancelling with interruption lets doInBackground stop at its next isCancelled check
		// instead of touching a destroyed view.
		if(mGetImgAsyncTask!=null){
			if(mGetImgAsyncTask.getStatus() == MyAsyncTask.Status.RUNNING) {
				mGetImgAsyncTask.cancel(true);
			}
		}
	}

	@Override
	public void onClick(View v) {
		if(v.getId()==R.id.layout_photograph){//拍照
			try{
				cameraImg=newFile(false,"temp");
				Intent intent=new Intent("android.media.action.IMAGE_CAPTURE");
				intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(cameraImg));
				startActivityForResult(intent, CODE_CAMERA);
			}catch(Exception e){
				e.printStackTrace();
				Toast.makeText(getActivity(), e.getMessage(), Toast.LENGTH_SHORT).show();
			}
		}else if(v.getId()==R.id.layout_gallery){//从相册选择
			Intent selectImgInent=new Intent(Intent.ACTION_PICK);
			selectImgInent.setType("image/*");
			startActivityForResult(selectImgInent, CODE_SELECT);
		}else if(v.getId()==R.id.root_view){
			close();
		}else if(v.getId()==R.id.layout_cancel){
			close();
		}
	}
	
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		System.out.println("Fragment:"+requestCode+";"+resultCode+";"+data);
		// Cancelled or failed results are ignored, so the option list stays on screen.
		if(resultCode==Activity.RESULT_OK)
		switch(requestCode){
		case CODE_CAMERA:
		case CODE_SELECT:
			Uri imgUri=null;
			if(requestCode==CODE_CAMERA){
				// The camera returns no data URI; it wrote to the EXTRA_OUTPUT file chosen in
				// onClick, which may have been restored from saved state.
				imgUri=Uri.fromFile(cameraImg);
			}else if(requestCode==CODE_SELECT){
				imgUri=data.getData();
			}
			if(needCrop){
				try{
					cropImgUri(imgUri);
				}catch(Exception e){
					e.printStackTrace();
					Toast.makeText(getActivity(), e.getMessage(), Toast.LENGTH_SHORT).show();
				}
			}else{
				mGetImgAsyncTask=new GetImgAsyncTask();
				mGetImgAsyncTask.execute(imgUri);
			}
			break;
		case CODE_CROP:
			// The cropper wrote to cropImg through EXTRA_OUTPUT, so that file is delivered as is,
			// without downscaling.
			callbackActivity(cropImg);
			break;
		}
	}
	
	private class GetImgAsyncTask extends MyAsyncTask<Uri, Integer, File>{

		@Override
		protected void onPreExecute() {
			// The options are hidden while the task runs, so the user cannot start a second pick
			// at the same time.
			mProgressBar.setVisibility(View.VISIBLE);
			container.setVisibility(View.GONE);
		}
		
		@Override
		protected File doInBackground(Uri... imgUris) {
			Uri imgUri=imgUris[0];
			InputStream is=null;
			try{
				// Without mounted external storage, nothing is read and null is returned.
				if(Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())){
					File file=newFile(false);
					if (!file.getParentFile().exists() && !file.getParentFile().mkdirs()) {
						return null;
					}
					is=getActivity().getContentResolver().openInputStream(imgUri);
					ByteArrayOutputStream baos=new ByteArrayOutputStream();
					byte[] bytes=new byte[1024];
					int len=-1;
					// The whole image is buffered in memory 1024 bytes at a time, and the cancel
					// flag is checked between chunks.
					while((len=is.read(bytes))!=-1){
						if(this.isCancelled()){
							System.out.println("已取消："+baos.toByteArray().length);
							return null;
						}
						baos.write(bytes, 0, len);
					}
					bytes=baos.toByteArray();
					BitmapFactory.Options options = new BitmapFactory.Options();
					options.inJustDecodeBounds = true;
					BitmapFactory.decodeByteArray(bytes, 0, bytes.length, options);
					int height=options.outHeight;
					int width=options.outWidth;
					int min = 800;
					// Subsamples so that the longer side ends up near 800 pixels. For 3000x2000
					// this is max(3, 2) = 3. Images under 800 on both sides give 0, which the
					// decoder treats as no subsampling.
					options.inSampleSize=Math.max(height/min, width/min); 
					options.inJustDecodeBounds = false;
					Bitmap bm = BitmapFactory.decodeByteArray(bytes, 0, bytes.length, options);
					System.out.println(height+";"+width);
					System.out.println(bm.getHeight()+";"+bm.getWidth());
					// Always written as JPEG, so bitmap2File takes its size-limiting branch.
					return bitmap2File(bm,file,Bitmap.CompressFormat.JPEG);
				}
			}catch(Exception e){
				e.printStackTrace();
			}finally{
				if(is!=null){
					try {
						is.close();
					} catch (IOException e) {
						e.printStackTrace();
					}
				}	
			}
			return null;
		}
		
		@Override
		protected void onPostExecute(File result) {
			mProgressBar.setVisibility(View.GONE);
			if(result==null){
				// On failure the options come back so the user can try again.
				container.setVisibility(View.VISIBLE);
			}
			callbackActivity(result);
		}
		
		@Override
		protected void onCancelled(File result) {
			super.onCancelled(result);
			System.out.println("中断~~");
		}
		
	}
	
	private void callbackActivity(File result) {
		if(getActivity() instanceof GetImgInterface){
			if(result!=null){
				((GetImgInterface)getActivity()).onGetImg(result);
				close();
			}
		}
	}
	
	private void cropImgUri(Uri imgUri) throws Exception{
		// Recorded in cropImgList, so it is cleaned up later like the other temporary files.
		cropImg=newFile(true);
		
		Intent intent=new Intent("com.android.camera.action.CROP");
		intent.setDataAndType(imgUri, "image/*");
		intent.putExtra("crop", "true"); 
		intent.putExtra("aspectX", 1);// 裁剪框比例
		intent.putExtra("aspectY", 1);
		
		try (InputStream is=getActivity().getContentResolver().openInputStream(imgUri)) {
			BitmapFactory.Options options = new BitmapFactory.Options();
			// Only the image size is read, without allocating pixels; an undecodable image gives -1.
			options.inJustDecodeBounds = true;
			BitmapFactory.decodeStream(is, null, options);
			// Only images larger than 200 on either side get a 200x200 output size. For example,
			// 150x300 qualifies because 300 > 200, while 150x180 gets the cropper's own default.
			if(options.outWidth>200||options.outHeight>200){
				intent.putExtra("outputX", 200);// 输出图片大小
				intent.putExtra("outputY", 200);
			}
		} catch (FileNotFoundException e) {
			e.printStackTrace();
			// When the stream cannot be opened, the size is unknown, so the 200x200 output is
			// requested anyway.
			intent.putExtra("outputX", 200);// 输出图片大小
			intent.putExtra("outputY", 200);
		}
		intent.putExtra("scale", true);
		intent.putExtra("return-data", false);
		intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(cropImg));
		intent.putExtra("outputFormat", CompressFormat.JPEG.toString());
		
		startActivityForResult(intent, CODE_CROP);
	}

	/**
	 * Builds <external storage>/img/<16 random characters><suffixes>.jpg; the suffix "temp" gives
	 * a name like "abc….temp.jpg". The directory is created if needed, and failure throws with a
	 * localized message that onClick shows as a toast.
	 */
	private File newFile(boolean isCrop,String ... suffix) throws Exception{
		StringBuilder dottedSuffixes=new StringBuilder();
		for(String s:suffix){
			dottedSuffixes.append('.');
			dottedSuffixes.append(s);
		}
		String filePath=Environment.getExternalStorageDirectory().toString()+File.separator
				+"img"+File.separator+RandomUtils.getRandomNumbersAndLetters(16)+dottedSuffixes.toString()+".jpg";
		File file = new File(filePath);
		if (!file.getParentFile().exists() && !file.getParentFile().mkdirs()) {
			throw new Exception(getActivity().getString(R.string.select_image_error));
		}
		if(isCrop){
			cropImgList.add(filePath);
		}else{
			sourceImgList.add(filePath);
		}
		return file;
	}
	private void close(){
		getFragmentManager().popBackStack(BACK_STACK_NAME, FragmentManager.POP_BACK_STACK_INCLUSIVE);
	}
	
	/**
	 * PNG is written once at quality 100; every other format has its quality lowered until it
	 * fits.
	 */
	private File bitmap2File(Bitmap bm, File outFile, CompressFormat format) {
        FileOutputStream fos;
        try {
            fos = new FileOutputStream(outFile);
            try {
                if (format != CompressFormat.PNG) {
                    ByteArrayOutputStream baos = new ByteArrayOutputStream();
                    int q;
                    // lower the quality step by step until the image fits in 50 KB
                    for(q=100;q>0;q-=2){
                    	baos.reset();
                    	bm.compress(format, q, baos);
                    	// 50 * 1024 = 51200 bytes.
                    	if(baos.size()<=50*1024){
                    		break;
                    	}
                    }
                    System.out.println("q= " + q);
                    fos.write(baos.toByteArray());
                } else {
                    bm.compress(format, 100, fos);
                }
            } catch (FileNotFoundException e) {
                e.printStackTrace();
            } catch (IOException e) {
                e.printStackTrace();
                return null;
            } finally {
                if (fos != null) {
                    try {
                        fos.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }
        } catch (FileNotFoundException e) {
            e.printStackTrace();
            return null;
        } catch (IOException e) {
            e.printStackTrace();
        }
        // Reached only once written; a file that could not be opened or written gave null above.
        return outFile;
    }
}
