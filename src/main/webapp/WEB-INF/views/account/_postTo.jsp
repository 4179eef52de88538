<%@ taglib prefix="fmt" uri="http://java.sun.com/jsp/jstl/fmt" %>
<script>
function postTo(url, data) {
	var form = $('<form method="post">').attr("action", "${pageContext.request.contextPath}" + url);
	$.each(data, function(name, value) { form.append($('<input type="hidden">').attr({name: name, value: value})); });
	form.appendTo("body").submit();
	return false;
}
</script>
