{"variant": {"width": 320, "height": 480},
"views": [
 {"name": "panel1", "type": "Panel", "left": 0, "top": 0, "width": 320, "height": 470, "color": "#FFFFFFFF", "views": [
  {"name": "slidehead", "type": "Panel", "left": 0, "top": 0, "width": 320, "height": 150, "color": "#FFE1306C"},
  {"name": "image1", "type": "ImageView", "left": 130, "top": 45, "width": 60, "height": 60},
  {"name": "slb4", "type": "Label", "left": 96, "top": 160, "width": 160, "height": 32, "textSize": 14, "text": "Log in"},
  {"name": "slb6", "type": "Label", "left": 96, "top": 202, "width": 160, "height": 32, "textSize": 14, "text": "History"},
  {"name": "slb1", "type": "Label", "left": 96, "top": 244, "width": 160, "height": 32, "textSize": 14, "text": "Notifications"},
  {"name": "slb5", "type": "Label", "left": 96, "top": 286, "width": 160, "height": 32, "textSize": 14, "text": "Update"},
  {"name": "slb2", "type": "Label", "left": 96, "top": 328, "width": 160, "height": 32, "textSize": 14, "text": "Share"},
  {"name": "slb3", "type": "Label", "left": 96, "top": 370, "width": 160, "height": 32, "textSize": 14, "text": "About"},
  {"name": "line4", "type": "Label", "left": 16, "top": 196, "width": 288, "height": 1, "color": "#FFDDDDDD"},
  {"name": "line5", "type": "Label", "left": 16, "top": 238, "width": 288, "height": 1, "color": "#FFDDDDDD"},
  {"name": "line2", "type": "Label", "left": 16, "top": 280, "width": 288, "height": 1, "color": "#FFDDDDDD"},
  {"name": "line9", "type": "Label", "left": 16, "top": 322, "width": 288, "height": 1, "color": "#FFDDDDDD"},
  {"name": "line3", "type": "Label", "left": 16, "top": 364, "width": 288, "height": 1, "color": "#FFDDDDDD"},
  {"name": "sic1", "type": "ImageView", "left": 277, "top": 248, "width": 24, "height": 24},
  {"name": "sic2", "type": "ImageView", "left": 277, "top": 332, "width": 24, "height": 24},
  {"name": "sic3", "type": "ImageView", "left": 277, "top": 374, "width": 24, "height": 24},
  {"name": "sic5", "type": "ImageView", "left": 277, "top": 290, "width": 24, "height": 24},
  {"name": "sic6", "type": "ImageView", "left": 277, "top": 206, "width": 24, "height": 24},
  {"name": "imglogin", "type": "ImageView", "left": 277, "top": 164, "width": 24, "height": 24},
  {"name": "userloginstate", "type": "Label", "left": 285, "top": 178, "width": 8, "height": 8, "color": "#FF4CAF50"},
  {"name": "lblupdatewarning", "type": "Label", "left": 285, "top": 298, "width": 8, "height": 8, "color": "#FFFF0000", "visible": false}
 ]}
]}
